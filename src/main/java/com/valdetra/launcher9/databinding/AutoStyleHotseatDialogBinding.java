/*
 * Binds the auto_style_hotseat_dialog layout, whose only bound child is the recent_apps_list
 * RecyclerView under a ConstraintLayout root. Both inflate overloads lead into bind. Because there
 * is a single lookup, bind checks it directly without a labelled block and throws a
 * NullPointerException naming the ID when the list is absent.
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

public final class AutoStyleHotseatDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recentAppsList;

  private AutoStyleHotseatDialogBinding(@NonNull ConstraintLayout rootView,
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
  public static AutoStyleHotseatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoStyleHotseatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the layout root; attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.auto_style_hotseat_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoStyleHotseatDialogBinding bind(@NonNull View rootView) {
    int id = R.id.recent_apps_list;
    RecyclerView recentAppsList = ViewBindings.findChildViewById(rootView, id);
    if (recentAppsList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when the list was found. The cast throws ClassCastException if the root is not
    // a ConstraintLayout.
    return new AutoStyleHotseatDialogBinding((ConstraintLayout) rootView, recentAppsList);
  }
}
