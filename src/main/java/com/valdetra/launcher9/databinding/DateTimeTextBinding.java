/*
 * Binds the date_time_text layout: three TextClock views under a ConstraintLayout root, for the
 * date, the time and the weekday. inflate creates the tree, and bind resolves the clocks in that
 * order, returning a binding only when all three exist.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

public final class DateTimeTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * No clock format is set in this class; it only holds the views.
   */
  @NonNull
  public final TextClock dateText;

  @NonNull
  public final TextClock timeText;

  @NonNull
  public final TextClock weekdayText;

  private DateTimeTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextClock dateText,
      @NonNull TextClock timeText, @NonNull TextClock weekdayText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.timeText = timeText;
    this.weekdayText = weekdayText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateTimeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateTimeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.date_time_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateTimeTextBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error path can report it. If time_text is absent,
    // date_text has already passed, the message names time_text, and weekday_text is never
    // checked.
    int id;
    missingId: {
      id = R.id.date_text;
      TextClock dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextClock timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.weekday_text;
      TextClock weekdayText = ViewBindings.findChildViewById(rootView, id);
      if (weekdayText == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, which is why the constructor's
      // NonNull parameters hold.
      return new DateTimeTextBinding((ConstraintLayout) rootView, dateText, timeText, weekdayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
