/*
 * Holds typed references to the views of the auto_style_host_negative layout so callers reach them
 * without id lookups of their own. Both inflate overloads create the root and hand it to bind;
 * bind can also take a root inflated elsewhere. bind looks up each id below the root, checks the
 * required ones in field order, and builds the object through the private constructor. Four views
 * may be absent and stay null. Any other missing view stops binding with a NullPointerException
 * naming its resource. The root must be a ConstraintLayout, and it is also exposed as
 * negativeRoot.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.valdetra.launcher9.R;
import com.valdetra.launcher9.views.CompassView;
import com.valdetra.launcher9.views.VisualzerView;

import qin.widgets.NestedHost;
import qin.widgets.NumberView;
import qin.widgets.meter.Meter;

/**
 * Every field is final and is set once in the private constructor, so instances come only from
 * bind, with its checks already passed.
 */
public final class AutoStyleHostNegativeBinding implements ViewBinding {
  /**
   * The inflated or supplied root. getRoot returns it, and negativeRoot refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * May be null: bind stores this lookup without a check whenever the layout has no adas_layout,
   * so test it before use.
   */
  @Nullable
  public final FragmentContainerView adasLayout;

  /**
   * May be null in the same way as adasLayout, when no adas_root is found below the root.
   */
  @Nullable
  public final NestedHost adasRoot;

  @NonNull
  public final TextView compassBearingTitle;

  /**
   * May be null: bind keeps whatever the imageView13 lookup returns, including nothing.
   */
  @Nullable
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ConstraintLayout imageView3;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final FragmentContainerView mediaWidget;

  /**
   * The root itself, cast to ConstraintLayout rather than found by id, so it can never be the view
   * reported as missing.
   */
  @NonNull
  public final ConstraintLayout negativeRoot;

  @NonNull
  public final NumberView speedValueH;

  @NonNull
  public final NumberView speedValueL;

  @NonNull
  public final NumberView speedValueM;

  @NonNull
  public final CompassView styleCompass;

  /**
   * May be null: style_driving_animation is looked up without a null check.
   */
  @Nullable
  public final ImageView styleDrivingAnimation;

  @NonNull
  public final TextView styleNegativeAverage;

  @NonNull
  public final TextView styleNegativeAverageUnit;

  @NonNull
  public final ImageView styleNegativeBtStatus;

  @NonNull
  public final TextView styleNegativeMileage;

  @NonNull
  public final TextView styleNegativeMileageDuration;

  @NonNull
  public final TextView styleNegativeMileageDurationMin;

  @NonNull
  public final TextView styleNegativeMileageUnit;

  @NonNull
  public final ImageView styleNegativeSpace;

  @NonNull
  public final TextView styleNegativeSpeedUnit;

  @NonNull
  public final TextView styleNegativeTimeHour;

  @NonNull
  public final TextView styleNegativeTimeMin;

  @NonNull
  public final TextView styleNegativeVol;

  @NonNull
  public final View styleNegativeVolColor;

  @NonNull
  public final ConstraintLayout styleNegativeVolLayout;

  @NonNull
  public final ImageView styleSpeedDial;

  @NonNull
  public final Meter styleSpeedLevel;

  @NonNull
  public final LineChart styleSpeedLinechat;

  @NonNull
  public final Meter styleSpeedPointer;

  @NonNull
  public final VisualzerView styleTest;

  @NonNull
  public final TextClock textClock4;

  @NonNull
  public final TextView textView2;

  private AutoStyleHostNegativeBinding(@NonNull ConstraintLayout rootView,
      @Nullable FragmentContainerView adasLayout, @Nullable NestedHost adasRoot,
      @NonNull TextView compassBearingTitle, @Nullable ImageView imageView13,
      @NonNull ImageView imageView2, @NonNull ConstraintLayout imageView3,
      @NonNull ImageView imageView9, @NonNull LinearLayout linearLayout6,
      @NonNull FragmentContainerView mediaWidget, @NonNull ConstraintLayout negativeRoot,
      @NonNull NumberView speedValueH, @NonNull NumberView speedValueL,
      @NonNull NumberView speedValueM, @NonNull CompassView styleCompass,
      @Nullable ImageView styleDrivingAnimation, @NonNull TextView styleNegativeAverage,
      @NonNull TextView styleNegativeAverageUnit, @NonNull ImageView styleNegativeBtStatus,
      @NonNull TextView styleNegativeMileage, @NonNull TextView styleNegativeMileageDuration,
      @NonNull TextView styleNegativeMileageDurationMin,
      @NonNull TextView styleNegativeMileageUnit, @NonNull ImageView styleNegativeSpace,
      @NonNull TextView styleNegativeSpeedUnit, @NonNull TextView styleNegativeTimeHour,
      @NonNull TextView styleNegativeTimeMin, @NonNull TextView styleNegativeVol,
      @NonNull View styleNegativeVolColor, @NonNull ConstraintLayout styleNegativeVolLayout,
      @NonNull ImageView styleSpeedDial, @NonNull Meter styleSpeedLevel,
      @NonNull LineChart styleSpeedLinechat, @NonNull Meter styleSpeedPointer,
      @NonNull VisualzerView styleTest, @NonNull TextClock textClock4, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.adasLayout = adasLayout;
    this.adasRoot = adasRoot;
    this.compassBearingTitle = compassBearingTitle;
    this.imageView13 = imageView13;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView9 = imageView9;
    this.linearLayout6 = linearLayout6;
    this.mediaWidget = mediaWidget;
    this.negativeRoot = negativeRoot;
    this.speedValueH = speedValueH;
    this.speedValueL = speedValueL;
    this.speedValueM = speedValueM;
    this.styleCompass = styleCompass;
    this.styleDrivingAnimation = styleDrivingAnimation;
    this.styleNegativeAverage = styleNegativeAverage;
    this.styleNegativeAverageUnit = styleNegativeAverageUnit;
    this.styleNegativeBtStatus = styleNegativeBtStatus;
    this.styleNegativeMileage = styleNegativeMileage;
    this.styleNegativeMileageDuration = styleNegativeMileageDuration;
    this.styleNegativeMileageDurationMin = styleNegativeMileageDurationMin;
    this.styleNegativeMileageUnit = styleNegativeMileageUnit;
    this.styleNegativeSpace = styleNegativeSpace;
    this.styleNegativeSpeedUnit = styleNegativeSpeedUnit;
    this.styleNegativeTimeHour = styleNegativeTimeHour;
    this.styleNegativeTimeMin = styleNegativeTimeMin;
    this.styleNegativeVol = styleNegativeVol;
    this.styleNegativeVolColor = styleNegativeVolColor;
    this.styleNegativeVolLayout = styleNegativeVolLayout;
    this.styleSpeedDial = styleSpeedDial;
    this.styleSpeedLevel = styleSpeedLevel;
    this.styleSpeedLinechat = styleSpeedLinechat;
    this.styleSpeedPointer = styleSpeedPointer;
    this.styleTest = styleTest;
    this.textClock4 = textClock4;
    this.textView2 = textView2;
  }

  /**
   * Meets the ViewBinding contract with the narrower ConstraintLayout type, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent the inflater builds no layout
   * parameters for the root, so its size comes from whatever container it is later added to.
   */
  @NonNull
  public static AutoStyleHostNegativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoStyleHostNegativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build the root's layout parameters. Passing false
    // keeps the inflater from attaching the view and returning the parent instead of the root.
    View root = inflater.inflate(R.layout.auto_style_host_negative, parent, false);
    // Attachment is done by hand after inflating. attachToParent true with a null parent fails at
    // addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing required view throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere. If the root is not a ConstraintLayout, the cast that sets
   * negativeRoot throws ClassCastException once the lookups before it have succeeded.
   */
  @NonNull
  public static AutoStyleHostNegativeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Optional lookups pass the id directly instead of through id. As a result, when the block
      // breaks, id holds the id of the required view that failed.
      FragmentContainerView adasLayout = ViewBindings.findChildViewById(rootView, R.id.adas_layout);

      NestedHost adasRoot = ViewBindings.findChildViewById(rootView, R.id.adas_root);

      // First required check. For example, a root lacking compass_bearing_title breaks here with
      // id set to it, and none of the later lookups run.
      id = R.id.compass_bearing_title;
      TextView compassBearingTitle = ViewBindings.findChildViewById(rootView, id);
      if (compassBearingTitle == null) {
        break missingId;
      }

      ImageView imageView13 = ViewBindings.findChildViewById(rootView, R.id.imageView13);

      // Lookups follow field order, which sorts names as strings (imageView13 before imageView2).
      // That order decides which id is reported when several are missing; with both imageView2 and
      // textView2 absent, the message names imageView2.
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ConstraintLayout imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.media_widget;
      FragmentContainerView mediaWidget = ViewBindings.findChildViewById(rootView, id);
      if (mediaWidget == null) {
        break missingId;
      }

      // No lookup is needed because the root is this view; the cast is where a
      // non-ConstraintLayout root fails.
      ConstraintLayout negativeRoot = (ConstraintLayout) rootView;

      id = R.id.speed_value_h;
      NumberView speedValueH = ViewBindings.findChildViewById(rootView, id);
      if (speedValueH == null) {
        break missingId;
      }

      id = R.id.speed_value_l;
      NumberView speedValueL = ViewBindings.findChildViewById(rootView, id);
      if (speedValueL == null) {
        break missingId;
      }

      id = R.id.speed_value_m;
      NumberView speedValueM = ViewBindings.findChildViewById(rootView, id);
      if (speedValueM == null) {
        break missingId;
      }

      id = R.id.style_compass;
      CompassView styleCompass = ViewBindings.findChildViewById(rootView, id);
      if (styleCompass == null) {
        break missingId;
      }

      // Optional like adasLayout: a null result is kept, and id is left unchanged.
      ImageView styleDrivingAnimation = ViewBindings.findChildViewById(rootView,
          R.id.style_driving_animation);

      id = R.id.style_negative_average;
      TextView styleNegativeAverage = ViewBindings.findChildViewById(rootView, id);
      if (styleNegativeAverage == null) {
        break missingId;
      }

      id = R.id.style_negative_average_unit;
      TextView styleNegativeAverageUnit = ViewBindings.findChildViewById(rootView, id);
      if (styleNegativeAverageUnit == null) {
        break missingId;
      }

      id = R.id.style_negative_bt_status;
      ImageView styleNegativeBtStatus = ViewBindings.findChildViewById(rootView, id);
      if (styleNegativeBtStatus == null) {
        break missingId;
      }

      id = R.id.style_negative_mileage;
      TextView styleNegativeMileage = ViewBindings.findChildViewById(rootView, id);
      if (styleNegativeMileage == null) {
        break missingId;
      }

      id = R.id.style_negative_mileage_duration;
      TextView styleNegativeMileageDuration = ViewBindings.findChildViewById(rootView, id);
      if (styleNegativeMileageDuration == null) {
        break missingId;
      }

      id = R.id.style_negative_mileage_duration_min;
      TextView styleNegativeMileageDurationMin = ViewBindings.findChildViewById(rootView, id);
      if (styleNegativeMileageDurationMin == null) {
        break missingId;
      }

      id = R.id.style_negative_mileage_unit;
      TextView styleNegativeMileageUnit = ViewBindings.findChildViewById(rootView, id);
      if (styleNegativeMileageUnit == null) {
        break missingId;
      }

      id = R.id.style_negative_space;
      ImageView styleNegativeSpace = ViewBindings.findChildViewById(rootView, id);
      if (styleNegativeSpace == null) {
        break missingId;
      }

      id = R.id.style_negative_speed_unit;
      TextView styleNegativeSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (styleNegativeSpeedUnit == null) {
        break missingId;
      }

      id = R.id.style_negative_time_hour;
      TextView styleNegativeTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (styleNegativeTimeHour == null) {
        break missingId;
      }

      id = R.id.style_negative_time_min;
      TextView styleNegativeTimeMin = ViewBindings.findChildViewById(rootView, id);
      if (styleNegativeTimeMin == null) {
        break missingId;
      }

      id = R.id.style_negative_vol;
      TextView styleNegativeVol = ViewBindings.findChildViewById(rootView, id);
      if (styleNegativeVol == null) {
        break missingId;
      }

      // Declared as plain View, so a view of any class with this id passes. The typed lookups
      // elsewhere fail with ClassCastException if the found view has a different class.
      id = R.id.style_negative_vol_color;
      View styleNegativeVolColor = ViewBindings.findChildViewById(rootView, id);
      if (styleNegativeVolColor == null) {
        break missingId;
      }

      id = R.id.style_negative_vol_layout;
      ConstraintLayout styleNegativeVolLayout = ViewBindings.findChildViewById(rootView, id);
      if (styleNegativeVolLayout == null) {
        break missingId;
      }

      id = R.id.style_speed_dial;
      ImageView styleSpeedDial = ViewBindings.findChildViewById(rootView, id);
      if (styleSpeedDial == null) {
        break missingId;
      }

      id = R.id.style_speed_level;
      Meter styleSpeedLevel = ViewBindings.findChildViewById(rootView, id);
      if (styleSpeedLevel == null) {
        break missingId;
      }

      id = R.id.style_speed_linechat;
      LineChart styleSpeedLinechat = ViewBindings.findChildViewById(rootView, id);
      if (styleSpeedLinechat == null) {
        break missingId;
      }

      id = R.id.style_speed_pointer;
      Meter styleSpeedPointer = ViewBindings.findChildViewById(rootView, id);
      if (styleSpeedPointer == null) {
        break missingId;
      }

      id = R.id.style_test;
      VisualzerView styleTest = ViewBindings.findChildViewById(rootView, id);
      if (styleTest == null) {
        break missingId;
      }

      id = R.id.textClock4;
      TextClock textClock4 = ViewBindings.findChildViewById(rootView, id);
      if (textClock4 == null) {
        break missingId;
      }

      // Last required check. Reaching the return means every null-checked lookup found its view.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Casts rootView again rather than reusing negativeRoot; both refer to the same object.
      return new AutoStyleHostNegativeBinding((ConstraintLayout) rootView, adasLayout, adasRoot,
          compassBearingTitle, imageView13, imageView2, imageView3, imageView9, linearLayout6,
          mediaWidget, negativeRoot, speedValueH, speedValueL, speedValueM, styleCompass,
          styleDrivingAnimation, styleNegativeAverage, styleNegativeAverageUnit,
          styleNegativeBtStatus, styleNegativeMileage, styleNegativeMileageDuration,
          styleNegativeMileageDurationMin, styleNegativeMileageUnit, styleNegativeSpace,
          styleNegativeSpeedUnit, styleNegativeTimeHour, styleNegativeTimeMin, styleNegativeVol,
          styleNegativeVolColor, styleNegativeVolLayout, styleSpeedDial, styleSpeedLevel,
          styleSpeedLinechat, styleSpeedPointer, styleTest, textClock4, textView2);
    }
    // getResourceName gives the package:type/entry form, for example ending in id/imageView2, and
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails as a whole and returns no partial object, so a layout lacking any required id
    // cannot be bound by this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
