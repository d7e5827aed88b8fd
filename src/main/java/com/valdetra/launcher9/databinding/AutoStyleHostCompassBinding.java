/*
 * Binds auto_style_host_compass, whose ConstraintLayout root must hold a TextView
 * compass_bearing_title, a CompassView compass_info and the TextViews trip_record_btn and
 * trip_settings_btn. inflate builds the tree and passes it to bind. bind checks the four ids in
 * that order and either returns the binding with all of them set or throws a NullPointerException
 * naming the first id it could not find.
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
import com.valdetra.launcher9.views.CompassView;

public final class AutoStyleHostCompassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView compassBearingTitle;

  @NonNull
  public final CompassView compassInfo;

  @NonNull
  public final TextView tripRecordBtn;

  @NonNull
  public final TextView tripSettingsBtn;

  /**
   * Three TextView parameters share a type and are matched by position, so swapping tripRecordBtn
   * and tripSettingsBtn here or in the call from bind would compile but bind the wrong views.
   */
  private AutoStyleHostCompassBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView compassBearingTitle, @NonNull CompassView compassInfo,
      @NonNull TextView tripRecordBtn, @NonNull TextView tripSettingsBtn) {
    this.rootView = rootView;
    this.compassBearingTitle = compassBearingTitle;
    this.compassInfo = compassInfo;
    this.tripRecordBtn = tripRecordBtn;
    this.tripSettingsBtn = tripSettingsBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoStyleHostCompassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoStyleHostCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated view, not parent, reaches bind; attaching is done by
    // hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.auto_style_host_compass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoStyleHostCompassBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If compass_bearing_title and trip_settings_btn are both absent, only compass_bearing_title
      // is named, since lookups stop at the first failure.
      id = R.id.compass_bearing_title;
      TextView compassBearingTitle = ViewBindings.findChildViewById(rootView, id);
      if (compassBearingTitle == null) {
        break missingId;
      }

      id = R.id.compass_info;
      // The view under compass_info must be a CompassView or a subclass, otherwise the assignment
      // throws ClassCastException before the null check.
      CompassView compassInfo = ViewBindings.findChildViewById(rootView, id);
      if (compassInfo == null) {
        break missingId;
      }

      id = R.id.trip_record_btn;
      TextView tripRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (tripRecordBtn == null) {
        break missingId;
      }

      id = R.id.trip_settings_btn;
      TextView tripSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (tripSettingsBtn == null) {
        break missingId;
      }

      // Cast requires the layout's root to be a ConstraintLayout.
      return new AutoStyleHostCompassBinding((ConstraintLayout) rootView, compassBearingTitle,
          compassInfo, tripRecordBtn, tripSettingsBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
