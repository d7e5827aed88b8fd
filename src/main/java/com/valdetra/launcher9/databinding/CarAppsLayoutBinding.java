/*
 * Binds the car_apps_layout view tree: a ConstraintLayout root holding two RecyclerViews and three
 * TextViews, each looked up once in bind and kept in a public final field. inflate builds the tree
 * and forwards it to bind. bind either finds every required child or throws, so a constructed
 * binding never has a null field.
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

public final class CarAppsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView allAppsRecyclerView;

  @NonNull
  public final TextView allAppsTv;

  @NonNull
  public final RecyclerView commonAppsRecyclerView;

  @NonNull
  public final TextView commonAppsTv;

  @NonNull
  public final TextView textView;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private CarAppsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView allAppsRecyclerView, @NonNull TextView allAppsTv,
      @NonNull RecyclerView commonAppsRecyclerView, @NonNull TextView commonAppsTv,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.allAppsRecyclerView = allAppsRecyclerView;
    this.allAppsTv = allAppsTv;
    this.commonAppsRecyclerView = commonAppsRecyclerView;
    this.commonAppsTv = commonAppsTv;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarAppsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarAppsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root rather than parent; attaching,
    // when asked, is done separately by addView.
    View root = inflater.inflate(R.layout.car_apps_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarAppsLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the child that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // error path. The order of the checks decides which id is reported when several are absent;
    // for example, a layout lacking both all_apps_tv and textView reports all_apps_tv.
    missingId: {
      id = R.id.all_apps_recyclerView;
      RecyclerView allAppsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (allAppsRecyclerView == null) {
        break missingId;
      }

      id = R.id.all_apps_tv;
      TextView allAppsTv = ViewBindings.findChildViewById(rootView, id);
      if (allAppsTv == null) {
        break missingId;
      }

      id = R.id.common_apps_recyclerView;
      RecyclerView commonAppsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commonAppsRecyclerView == null) {
        break missingId;
      }

      id = R.id.common_apps_tv;
      TextView commonAppsTv = ViewBindings.findChildViewById(rootView, id);
      if (commonAppsTv == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new CarAppsLayoutBinding((ConstraintLayout) rootView, allAppsRecyclerView, allAppsTv,
          commonAppsRecyclerView, commonAppsTv, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
