/*
 * Binds the pip_item_layout view tree to typed fields: a ConstraintLayout root, plus a
 * BubbleImageView icon and a TextView title found by id. inflate builds the tree and attaches it
 * only when asked. bind then looks up both children in order and either returns a complete binding
 * or throws, naming the first id it could not find.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

import qin.widgets.BubbleImageView;

public final class PipItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BubbleImageView appIcon;

  @NonNull
  public final TextView appTitle;

  private PipItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull BubbleImageView appIcon,
      @NonNull TextView appTitle) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appTitle = appTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PipItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PipItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that the returned view is the layout root; addView then attaches
    // it when attachToParent is true.
    View root = inflater.inflate(R.layout.pip_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PipItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it still holds the id that failed, and
    // the thrown message uses it. For example, a missing title gives a name of the form
    // package:id/app_title.
    missingId: {
      id = R.id.app_icon;
      BubbleImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_title;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      return new PipItemLayoutBinding((ConstraintLayout) rootView, appIcon, appTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
