/*
 * Binds the recent_apps_row layout: a LinearLayout root with a plain View divider and a nested
 * LinearLayout, both found by id. bind searches for the divider first and then the row, and throws
 * with the name of whichever is absent first.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

public final class RecentAppsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  /**
   * This field shares its name with the row field of the recent_apps binding, but here it is a
   * child found under the root, not the root itself.
   */
  @NonNull
  public final LinearLayout recentAppsRow;

  private RecentAppsRowBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout recentAppsRow) {
    this.rootView = rootView;
    this.divider = divider;
    this.recentAppsRow = recentAppsRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentAppsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentAppsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recent_apps_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentAppsRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recent_apps_row;
      // Because findChildViewById does not test the root, this id must belong to a descendant; a
      // root carrying recent_apps_row would still fail here.
      LinearLayout recentAppsRow = ViewBindings.findChildViewById(rootView, id);
      if (recentAppsRow == null) {
        break missingId;
      }

      return new RecentAppsRowBinding((LinearLayout) rootView, divider, recentAppsRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
