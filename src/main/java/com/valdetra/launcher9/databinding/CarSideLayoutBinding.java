/*
 * Binds the car_side_layout tree: a FrameLayout root holding three fragment containers, a
 * CheckBox, a CardView, two LinearLayouts, a plain View and a FrameLayout, each stored in a public
 * final field. inflate creates the tree, and bind resolves all nine children by id in a fixed
 * order, building the binding only when every one exists. A single missing child makes bind throw,
 * so callers get either a complete binding or an exception, never a partial one.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

public final class CarSideLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView allApps;

  @NonNull
  public final LinearLayout allAppsLayout;

  @NonNull
  public final CheckBox allAppsPanel;

  @NonNull
  public final CardView appsCard;

  @NonNull
  public final FragmentContainerView model3dWidget;

  @NonNull
  public final FragmentContainerView recentApps;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View recentAppsSpace;

  /**
   * Unlike recentAppsSpace, this one is a FrameLayout, so it can hold child views.
   */
  @NonNull
  public final FrameLayout recentAppsSpace1;

  @NonNull
  public final LinearLayout widgetsLayout;

  /**
   * Argument order matches the field order, and bind passes the views in the same sequence.
   * Swapping two of the same type, such as allApps and recentApps, would compile but bind the
   * wrong views.
   */
  private CarSideLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView allApps, @NonNull LinearLayout allAppsLayout,
      @NonNull CheckBox allAppsPanel, @NonNull CardView appsCard,
      @NonNull FragmentContainerView model3dWidget, @NonNull FragmentContainerView recentApps,
      @NonNull View recentAppsSpace, @NonNull FrameLayout recentAppsSpace1,
      @NonNull LinearLayout widgetsLayout) {
    this.rootView = rootView;
    this.allApps = allApps;
    this.allAppsLayout = allAppsLayout;
    this.allAppsPanel = allAppsPanel;
    this.appsCard = appsCard;
    this.model3dWidget = model3dWidget;
    this.recentApps = recentApps;
    this.recentAppsSpace = recentAppsSpace;
    this.recentAppsSpace1 = recentAppsSpace1;
    this.widgetsLayout = widgetsLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.car_side_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSideLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in sequence, and each null breaks to the error path with id still set to
    // that lookup's id. If, for example, widgets_layout were the only one absent, eight lookups
    // succeed and the message names widgets_layout.
    missingId: {
      id = R.id.all_apps;
      FragmentContainerView allApps = ViewBindings.findChildViewById(rootView, id);
      if (allApps == null) {
        break missingId;
      }

      id = R.id.all_apps_layout;
      LinearLayout allAppsLayout = ViewBindings.findChildViewById(rootView, id);
      if (allAppsLayout == null) {
        break missingId;
      }

      id = R.id.all_apps_panel;
      CheckBox allAppsPanel = ViewBindings.findChildViewById(rootView, id);
      if (allAppsPanel == null) {
        break missingId;
      }

      id = R.id.apps_card;
      CardView appsCard = ViewBindings.findChildViewById(rootView, id);
      if (appsCard == null) {
        break missingId;
      }

      id = R.id.model_3d_widget;
      FragmentContainerView model3dWidget = ViewBindings.findChildViewById(rootView, id);
      if (model3dWidget == null) {
        break missingId;
      }

      id = R.id.recent_apps;
      FragmentContainerView recentApps = ViewBindings.findChildViewById(rootView, id);
      if (recentApps == null) {
        break missingId;
      }

      id = R.id.recent_apps_space;
      // Declared as View, so any view type carrying this id passes the check.
      View recentAppsSpace = ViewBindings.findChildViewById(rootView, id);
      if (recentAppsSpace == null) {
        break missingId;
      }

      id = R.id.recent_apps_space1;
      FrameLayout recentAppsSpace1 = ViewBindings.findChildViewById(rootView, id);
      if (recentAppsSpace1 == null) {
        break missingId;
      }

      id = R.id.widgets_layout;
      LinearLayout widgetsLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetsLayout == null) {
        break missingId;
      }

      return new CarSideLayoutBinding((FrameLayout) rootView, allApps, allAppsLayout, allAppsPanel,
          appsCard, model3dWidget, recentApps, recentAppsSpace, recentAppsSpace1, widgetsLayout);
    }
    // Resolves id to its resource name for the message; this point is reached only through a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
