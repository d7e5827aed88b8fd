/*
 * Binds the views of the auto_style_host_trip layout to final fields: a trip LineChart, two
 * LinearLayouts, and TextViews for speed, duration and trip values with their units and labels.
 * Both inflate overloads lead into bind, which looks up all 19 child views in a fixed order. bind
 * builds the instance only when every view is found, and otherwise throws a NullPointerException
 * naming the first missing ID. No field here is optional.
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

public final class AutoStyleHostTripBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind means the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView averageSpeedValue;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView maxSpeedValue;

  @NonNull
  public final TextView styleSpeedAverageUnit;

  @NonNull
  public final TextView styleSpeedCurrentUnit;

  @NonNull
  public final TextView styleTripCurrentUnit;

  /**
   * Required in this layout: unlike in the speed binding, a missing textView10 stops binding with
   * an exception.
   */
  @NonNull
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

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tripDurationHour;

  @NonNull
  public final TextView tripDurationMin;

  @NonNull
  public final LineChart tripLineChart;

  @NonNull
  public final TextView tripTitle;

  @NonNull
  public final TextView tripValue;

  /**
   * Private, so bind is the only entry point and every argument has passed its null check.
   */
  private AutoStyleHostTripBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView averageSpeedValue, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull TextView maxSpeedValue,
      @NonNull TextView styleSpeedAverageUnit, @NonNull TextView styleSpeedCurrentUnit,
      @NonNull TextView styleTripCurrentUnit, @NonNull TextView textView10,
      @NonNull TextView textView12, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView textView3, @NonNull TextView textView6, @NonNull TextView textView9,
      @NonNull TextView tripDurationHour, @NonNull TextView tripDurationMin,
      @NonNull LineChart tripLineChart, @NonNull TextView tripTitle, @NonNull TextView tripValue) {
    this.rootView = rootView;
    this.averageSpeedValue = averageSpeedValue;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.maxSpeedValue = maxSpeedValue;
    this.styleSpeedAverageUnit = styleSpeedAverageUnit;
    this.styleSpeedCurrentUnit = styleSpeedCurrentUnit;
    this.styleTripCurrentUnit = styleTripCurrentUnit;
    this.textView10 = textView10;
    this.textView12 = textView12;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView3 = textView3;
    this.textView6 = textView6;
    this.textView9 = textView9;
    this.tripDurationHour = tripDurationHour;
    this.tripDurationMin = tripDurationMin;
    this.tripLineChart = tripLineChart;
    this.tripTitle = tripTitle;
    this.tripValue = tripValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoStyleHostTripBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoStyleHostTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root instead of the
    // parent. The parent, if given, still provides layout params.
    View root = inflater.inflate(R.layout.auto_style_host_trip, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoStyleHostTripBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so after a break the message reports the view
    // that failed.
    int id;
    // Every null lookup breaks out to the throw below. Lookups follow this fixed order, so with
    // average_speed_value and trip_value both absent, only average_speed_value is reported.
    missingId: {
      id = R.id.average_speed_value;
      TextView averageSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (averageSpeedValue == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.max_speed_value;
      TextView maxSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeedValue == null) {
        break missingId;
      }

      id = R.id.style_speed_average_unit;
      TextView styleSpeedAverageUnit = ViewBindings.findChildViewById(rootView, id);
      if (styleSpeedAverageUnit == null) {
        break missingId;
      }

      id = R.id.style_speed_current_unit;
      TextView styleSpeedCurrentUnit = ViewBindings.findChildViewById(rootView, id);
      if (styleSpeedCurrentUnit == null) {
        break missingId;
      }

      id = R.id.style_trip_current_unit;
      TextView styleTripCurrentUnit = ViewBindings.findChildViewById(rootView, id);
      if (styleTripCurrentUnit == null) {
        break missingId;
      }

      // Looked up with the same id-and-check pattern as the rest, so binding fails here if the
      // layout lacks textView10.
      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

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

      id = R.id.trip_lineChart;
      // Cast to LineChart at this assignment; a view of another type with this ID throws
      // ClassCastException instead of being treated as missing.
      LineChart tripLineChart = ViewBindings.findChildViewById(rootView, id);
      if (tripLineChart == null) {
        break missingId;
      }

      id = R.id.trip_title;
      TextView tripTitle = ViewBindings.findChildViewById(rootView, id);
      if (tripTitle == null) {
        break missingId;
      }

      id = R.id.trip_value;
      TextView tripValue = ViewBindings.findChildViewById(rootView, id);
      if (tripValue == null) {
        break missingId;
      }

      // Runs only when all 19 lookups returned views. The root cast is checked last and throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new AutoStyleHostTripBinding((ConstraintLayout) rootView, averageSpeedValue,
          linearLayout2, linearLayout3, maxSpeedValue, styleSpeedAverageUnit, styleSpeedCurrentUnit,
          styleTripCurrentUnit, textView10, textView12, textView14, textView15, textView3, textView6,
          textView9, tripDurationHour, tripDurationMin, tripLineChart, tripTitle, tripValue);
    }
    // Resolves the numeric ID to its resource name, so the message shows, e.g., the id/trip_value
    // entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
