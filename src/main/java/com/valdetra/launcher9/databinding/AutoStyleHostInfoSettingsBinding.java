/*
 * Binds the auto_style_host_info_settings layout: a Switch and two TextViews that must be present,
 * and a TextView and an ImageButton that may be absent. bind checks the three required ids in
 * order and throws on the first one missing. It then looks up the two optional ids with no check
 * and stores whatever it finds, null included. Callers must null-check vehicleColorName and
 * vehicleColorTv before use; the other fields are set on every returned binding.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

public final class AutoStyleHostInfoSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch styleSettingsAuto;

  @NonNull
  public final TextView styleSettingsTitle;

  @NonNull
  public final TextView textView7;

  /**
   * Null when the inflated layout has no vehicle_color_name view; bind does not fail in that case.
   */
  @Nullable
  public final TextView vehicleColorName;

  /**
   * Null under the same rule as vehicleColorName, and each of the two may be null independently of
   * the other.
   */
  @Nullable
  public final ImageButton vehicleColorTv;

  private AutoStyleHostInfoSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch styleSettingsAuto, @NonNull TextView styleSettingsTitle,
      @NonNull TextView textView7, @Nullable TextView vehicleColorName,
      @Nullable ImageButton vehicleColorTv) {
    this.rootView = rootView;
    this.styleSettingsAuto = styleSettingsAuto;
    this.styleSettingsTitle = styleSettingsTitle;
    this.textView7 = textView7;
    this.vehicleColorName = vehicleColorName;
    this.vehicleColorTv = vehicleColorTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoStyleHostInfoSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoStyleHostInfoSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only takes layout params from parent. Attaching happens below and requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.auto_style_host_info_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoStyleHostInfoSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated only for the three required lookups, so only those can end up named in the
    // exception.
    missingId: {
      id = R.id.style_settings_auto;
      Switch styleSettingsAuto = ViewBindings.findChildViewById(rootView, id);
      if (styleSettingsAuto == null) {
        break missingId;
      }

      id = R.id.style_settings_title;
      TextView styleSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (styleSettingsTitle == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // Optional views: absent in some layout variants
      TextView vehicleColorName = ViewBindings.findChildViewById(rootView, R.id.vehicle_color_name);

      // The id is passed directly instead of through id, so a missing view never reaches the
      // exception below and just leaves the field null.
      ImageButton vehicleColorTv = ViewBindings.findChildViewById(rootView, R.id.vehicle_color_tv);

      // The cast throws ClassCastException if the root is not a ConstraintLayout, whether or not
      // the optional views were found.
      return new AutoStyleHostInfoSettingsBinding((ConstraintLayout) rootView, styleSettingsAuto,
          styleSettingsTitle, textView7, vehicleColorName, vehicleColorTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
