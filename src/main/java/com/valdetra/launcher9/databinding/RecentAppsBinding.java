/*
 * Binds the recent_apps layout, whose LinearLayout root is also exposed as recentAppsRow. No child
 * lookups occur, so bind can fail only on a null view or on a root that is not a LinearLayout.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdetra.launcher9.R;

public final class RecentAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout recentAppsRow;

  private RecentAppsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout recentAppsRow) {
    this.rootView = rootView;
    this.recentAppsRow = recentAppsRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recent_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentAppsBinding bind(@NonNull View rootView) {
    // With no lookup, nothing else dereferences rootView before the cast. Without this check, a
    // null would pass the cast and produce a binding holding null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout recentAppsRow = (LinearLayout) rootView;

    return new RecentAppsBinding((LinearLayout) rootView, recentAppsRow);
  }
}
