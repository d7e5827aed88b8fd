/*
 * Binds the three views of the auto_style_host_pip_overlay layout: a RecyclerView, a title
 * TextView and the view space_01. The inflate overloads create the root and pass it to bind, which
 * requires all three views and a ConstraintLayout root, throwing a NullPointerException that names
 * the first missing id.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

public final class AutoStyleHostPipOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView pipAppsList;

  @NonNull
  public final TextView pipListTitle;

  /**
   * Typed as plain View, so any view class carrying space_01 satisfies the lookup.
   */
  @NonNull
  public final View space01;

  private AutoStyleHostPipOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView pipAppsList, @NonNull TextView pipListTitle, @NonNull View space01) {
    this.rootView = rootView;
    this.pipAppsList = pipAppsList;
    this.pipListTitle = pipListTitle;
    this.space01 = space01;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoStyleHostPipOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoStyleHostPipOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Hands parent to the inflater only for layout parameters; attachment, if asked for, happens
    // in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.auto_style_host_pip_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoStyleHostPipOverlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run list, title, space in that order; with the title and space both missing, the
      // error names pip_list_title.
      id = R.id.pip_apps_list;
      RecyclerView pipAppsList = ViewBindings.findChildViewById(rootView, id);
      if (pipAppsList == null) {
        break missingId;
      }

      id = R.id.pip_list_title;
      TextView pipListTitle = ViewBindings.findChildViewById(rootView, id);
      if (pipListTitle == null) {
        break missingId;
      }

      id = R.id.space_01;
      View space01 = ViewBindings.findChildViewById(rootView, id);
      if (space01 == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and throws ClassCastException otherwise, after all
      // three lookups have succeeded.
      return new AutoStyleHostPipOverlayBinding((ConstraintLayout) rootView, pipAppsList,
          pipListTitle, space01);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
