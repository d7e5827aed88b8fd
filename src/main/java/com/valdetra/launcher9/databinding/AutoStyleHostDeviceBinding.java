/*
 * Binds auto_style_host_device, whose LinearLayout root must hold a Barrier barrier2, a TextClock
 * date_text, a RecyclerView recent_msg and a TextClock weekday_text. inflate builds the tree,
 * optionally attaches it, and calls bind. bind checks the ids in that order and returns the
 * binding only when all four are found, throwing a NullPointerException with the first missing
 * id's name otherwise.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

public final class AutoStyleHostDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Barrier is held like any other child view and must sit somewhere under the LinearLayout
   * root for bind to find it.
   */
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final TextClock dateText;

  @NonNull
  public final RecyclerView recentMsg;

  @NonNull
  public final TextClock weekdayText;

  /**
   * dateText and weekdayText share the TextClock type and are matched by position, so swapping
   * them would compile but bind the wrong clocks.
   */
  private AutoStyleHostDeviceBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrier2,
      @NonNull TextClock dateText, @NonNull RecyclerView recentMsg,
      @NonNull TextClock weekdayText) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.dateText = dateText;
    this.recentMsg = recentMsg;
    this.weekdayText = weekdayText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoStyleHostDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoStyleHostDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated LinearLayout, not parent, is what bind receives;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.auto_style_host_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoStyleHostDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // barrier2 is checked first, so if it is absent the message names it even when the other
      // three ids are absent too.
      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextClock dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.recent_msg;
      RecyclerView recentMsg = ViewBindings.findChildViewById(rootView, id);
      if (recentMsg == null) {
        break missingId;
      }

      id = R.id.weekday_text;
      TextClock weekdayText = ViewBindings.findChildViewById(rootView, id);
      if (weekdayText == null) {
        break missingId;
      }

      // The root here is cast to LinearLayout, so the layout's top-level element must be a
      // LinearLayout or a subclass, or this throws ClassCastException.
      return new AutoStyleHostDeviceBinding((LinearLayout) rootView, barrier2, dateText, recentMsg,
          weekdayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
