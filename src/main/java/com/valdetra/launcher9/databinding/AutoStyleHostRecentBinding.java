/*
 * Binds the auto_style_host_recent layout, whose only required child is the RecyclerView
 * recent_apps_list. The inflate overloads create the root and pass it to bind, which fails with a
 * NullPointerException naming that id when the list is absent.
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

public final class AutoStyleHostRecentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recentAppsList;

  private AutoStyleHostRecentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recentAppsList) {
    this.rootView = rootView;
    this.recentAppsList = recentAppsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoStyleHostRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoStyleHostRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auto_style_host_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoStyleHostRecentBinding bind(@NonNull View rootView) {
    // With a single required view, one direct check takes the place of the labeled block used for
    // larger layouts.
    int id = R.id.recent_apps_list;
    RecyclerView recentAppsList = ViewBindings.findChildViewById(rootView, id);
    if (recentAppsList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Needs a ConstraintLayout root; any other root throws ClassCastException here, after the list
    // was found.
    return new AutoStyleHostRecentBinding((ConstraintLayout) rootView, recentAppsList);
  }
}
