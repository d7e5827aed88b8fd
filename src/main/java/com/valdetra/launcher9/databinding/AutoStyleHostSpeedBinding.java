/*
 * Binds the views of the auto_style_host_speed layout to typed final fields: a ConstraintLayout
 * root, a LineChart, two LinearLayouts and a set of TextViews. Both inflate overloads lead into
 * bind, which looks up each view under the root in a fixed order. bind builds the instance only
 * when all 19 required views are found, and throws a NullPointerException naming the first missing
 * one otherwise. textView10 and textView7 are the only fields that may be null, and every field is
 * final, so a binding never changes after construction.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.valdetra.launcher9.R;

public final class AutoStyleHostSpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LineChart speedLineChart;

  @NonNull
  public final TextView speedTitle;

  @NonNull
  public final TextView styleSpeedTripUnit;

  @NonNull
  public final TextView styleSpeedTripValue;

  @NonNull
  public final TextView styleTripHeightUnit;

  @NonNull
  public final TextView styleTripSlopeUnit;

  /**
   * May be null because bind stores the raw lookup result without a null check and without
   * updating id. A missing textView10 therefore neither stops binding nor changes which ID a later
   * failure reports, and callers must test it before each use.
   */
  @Nullable
  public final TextView textView10;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView6;

  /**
   * Filled the same way as textView10, without a null check, so it can be null and every access
   * needs a guard.
   */
  @Nullable
  public final TextView textView7;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tripDurationHour;

  @NonNull
  public final TextView tripDurationMin;

  @NonNull
  public final TextView tripHeightValue;

  @NonNull
  public final TextView tripSlopeValue;

  /**
   * Private, so bind is the only way to build an instance, and the non-null fields are always
   * checked before they get here.
   */
  private AutoStyleHostSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5,
      @NonNull LineChart speedLineChart, @NonNull TextView speedTitle,
      @NonNull TextView styleSpeedTripUnit, @NonNull TextView styleSpeedTripValue,
      @NonNull TextView styleTripHeightUnit, @NonNull TextView styleTripSlopeUnit,
      @Nullable TextView textView10, @NonNull TextView textView12, @NonNull TextView textView14,
      @NonNull TextView textView15, @NonNull TextView textView3, @NonNull TextView textView6,
      @Nullable TextView textView7, @NonNull TextView textView9, @NonNull TextView tripDurationHour,
      @NonNull TextView tripDurationMin, @NonNull TextView tripHeightValue,
      @NonNull TextView tripSlopeValue) {
    this.rootView = rootView;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.speedLineChart = speedLineChart;
    this.speedTitle = speedTitle;
    this.styleSpeedTripUnit = styleSpeedTripUnit;
    this.styleSpeedTripValue = styleSpeedTripValue;
    this.styleTripHeightUnit = styleTripHeightUnit;
    this.styleTripSlopeUnit = styleTripSlopeUnit;
    this.textView10 = textView10;
    this.textView12 = textView12;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView3 = textView3;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView9 = textView9;
    this.tripDurationHour = tripDurationHour;
    this.tripDurationMin = tripDurationMin;
    this.tripHeightValue = tripHeightValue;
    this.tripSlopeValue = tripSlopeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoStyleHostSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not attached
    // anywhere; the caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoStyleHostSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so it returns
    // the layout's own root rather than the parent, which bind needs. A non-null parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.auto_style_host_speed, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no inflating, so it also works on a view inflated elsewhere. Each call makes a new
   * binding object that refers to the same view instances.
   */
  @NonNull
  public static AutoStyleHostSpeedBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent required lookup, so after a break it names exactly the view
    // that was not found.
    int id;
    // Each failed required lookup breaks out of this labelled block to the throw below. Because
    // lookups run in a fixed order, only the first missing view in that order is reported when
    // several are absent, e.g. without both linearLayout5 and speed_title only linearLayout5 is
    // named.
    missingId: {
      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.speed_lineChart;
      // The lookup is generic, so the result is cast to LineChart at this assignment; a view of
      // another type carrying this ID fails with ClassCastException instead of returning null.
      LineChart speedLineChart = ViewBindings.findChildViewById(rootView, id);
      if (speedLineChart == null) {
        break missingId;
      }

      id = R.id.speed_title;
      TextView speedTitle = ViewBindings.findChildViewById(rootView, id);
      if (speedTitle == null) {
        break missingId;
      }

      id = R.id.style_speed_trip_unit;
      TextView styleSpeedTripUnit = ViewBindings.findChildViewById(rootView, id);
      if (styleSpeedTripUnit == null) {
        break missingId;
      }

      id = R.id.style_speed_trip_value;
      TextView styleSpeedTripValue = ViewBindings.findChildViewById(rootView, id);
      if (styleSpeedTripValue == null) {
        break missingId;
      }

      id = R.id.style_trip_height_unit;
      TextView styleTripHeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (styleTripHeightUnit == null) {
        break missingId;
      }

      id = R.id.style_trip_slope_unit;
      TextView styleTripSlopeUnit = ViewBindings.findChildViewById(rootView, id);
      if (styleTripSlopeUnit == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      TextView textView10 = ViewBindings.findChildViewById(rootView, R.id.textView10);

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      TextView textView7 = ViewBindings.findChildViewById(rootView, R.id.textView7);

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.trip_duration_hour;
      TextView tripDurationHour = ViewBindings.findChildViewById(rootView, id);
      if (tripDurationHour == null) {
        break missingId;
      }

      id = R.id.trip_duration_min;
      TextView tripDurationMin = ViewBindings.findChildViewById(rootView, id);
      if (tripDurationMin == null) {
        break missingId;
      }

      id = R.id.trip_height_value;
      TextView tripHeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tripHeightValue == null) {
        break missingId;
      }

      id = R.id.trip_slope_value;
      TextView tripSlopeValue = ViewBindings.findChildViewById(rootView, id);
      if (tripSlopeValue == null) {
        break missingId;
      }

      // Reached only when every required lookup returned non-null. The ConstraintLayout cast runs
      // last, so a root of another type fails with ClassCastException even though all its children
      // were found.
      return new AutoStyleHostSpeedBinding((ConstraintLayout) rootView, linearLayout4,
          linearLayout5, speedLineChart, speedTitle, styleSpeedTripUnit, styleSpeedTripValue,
          styleTripHeightUnit, styleTripSlopeUnit, textView10, textView12, textView14, textView15,
          textView3, textView6, textView7, textView9, tripDurationHour, tripDurationMin,
          tripHeightValue, tripSlopeValue);
    }
    // Turns the numeric ID into its full resource name for the message, e.g. a missing chart is
    // reported as the package's id/speed_lineChart entry rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
