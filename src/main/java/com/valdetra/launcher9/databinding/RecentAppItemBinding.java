/*
 * Binds the recent_app_item layout, whose root is a LinearLayout, exposing an AppIconView found by
 * id and the root itself under a second name. bind looks up the icon and throws, naming app_icon,
 * if it is absent; otherwise it returns the binding.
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
import com.valdetra.launcher9.views.AppIconView;

public final class RecentAppItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppIconView appIcon;

  @NonNull
  public final LinearLayout appItem;

  private RecentAppItemBinding(@NonNull LinearLayout rootView, @NonNull AppIconView appIcon,
      @NonNull LinearLayout appItem) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appItem = appItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recent_app_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentAppItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_icon;
      AppIconView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      // appItem is the root view itself rather than a searched child, so it needs no lookup and
      // cannot be missing. appItem and getRoot() return the same object.
      LinearLayout appItem = (LinearLayout) rootView;

      return new RecentAppItemBinding((LinearLayout) rootView, appIcon, appItem);
    }
    // Only app_icon can reach this line, since it is the sole lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
