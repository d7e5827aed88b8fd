/*
 * Binds the auto_style_host_apps layout: inflate builds the view tree and bind checks that it
 * holds the all_apps_recyclerView id, returning an object with that RecyclerView and the
 * ConstraintLayout root, or throwing a NullPointerException with the id's name when it is absent.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

public final class AutoStyleHostAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView allAppsRecyclerView;

  private AutoStyleHostAppsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView allAppsRecyclerView) {
    this.rootView = rootView;
    this.allAppsRecyclerView = allAppsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoStyleHostAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoStyleHostAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated view itself; parent only shapes its
    // layout params, and addView below needs parent non-null.
    View root = inflater.inflate(R.layout.auto_style_host_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoStyleHostAppsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With a single lookup, a failure can only name all_apps_recyclerView.
    missingId: {
      id = R.id.all_apps_recyclerView;
      RecyclerView allAppsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (allAppsRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new AutoStyleHostAppsBinding((ConstraintLayout) rootView, allAppsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
