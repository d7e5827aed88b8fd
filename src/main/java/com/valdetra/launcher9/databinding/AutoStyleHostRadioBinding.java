/*
 * Binds the eight views of the auto_style_host_radio layout, all required: an image, band name,
 * cover, frequency, next and previous images, title and unit. The inflate overloads create the
 * root and pass it to bind. bind looks each id up below the root in field order and stops at the
 * first that is missing, reporting it through a NullPointerException. Otherwise it builds the
 * object with the root cast to ConstraintLayout.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

/**
 * Final, with final fields set only by the private constructor, so each instance reflects one
 * successful bind.
 */
public final class AutoStyleHostRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final TextView styleRadioBandName;

  @NonNull
  public final ImageView styleRadioCover;

  @NonNull
  public final TextView styleRadioFreq;

  @NonNull
  public final ImageView styleRadioNext;

  @NonNull
  public final ImageView styleRadioPrev;

  @NonNull
  public final TextView styleRadioTitle;

  @NonNull
  public final TextView styleRadioUnit;

  /**
   * Private so the only path in is bind; it stores the already checked references unchanged.
   */
  private AutoStyleHostRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView14, @NonNull TextView styleRadioBandName,
      @NonNull ImageView styleRadioCover, @NonNull TextView styleRadioFreq,
      @NonNull ImageView styleRadioNext, @NonNull ImageView styleRadioPrev,
      @NonNull TextView styleRadioTitle, @NonNull TextView styleRadioUnit) {
    this.rootView = rootView;
    this.imageView14 = imageView14;
    this.styleRadioBandName = styleRadioBandName;
    this.styleRadioCover = styleRadioCover;
    this.styleRadioFreq = styleRadioFreq;
    this.styleRadioNext = styleRadioNext;
    this.styleRadioPrev = styleRadioPrev;
    this.styleRadioTitle = styleRadioTitle;
    this.styleRadioUnit = styleRadioUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoStyleHostRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoStyleHostRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root itself is returned; parent, if given, only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.auto_style_host_radio, parent, false);
    // Manual attachment: true with a null parent throws at addView, and a missing view throws only
    // after the root has been added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoStyleHostRadioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for error reports: with both style_radio_freq and style_radio_unit missing,
      // freq is checked first, so the message names it.
      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.style_radio_band_name;
      TextView styleRadioBandName = ViewBindings.findChildViewById(rootView, id);
      if (styleRadioBandName == null) {
        break missingId;
      }

      id = R.id.style_radio_cover;
      ImageView styleRadioCover = ViewBindings.findChildViewById(rootView, id);
      if (styleRadioCover == null) {
        break missingId;
      }

      id = R.id.style_radio_freq;
      TextView styleRadioFreq = ViewBindings.findChildViewById(rootView, id);
      if (styleRadioFreq == null) {
        break missingId;
      }

      id = R.id.style_radio_next;
      ImageView styleRadioNext = ViewBindings.findChildViewById(rootView, id);
      if (styleRadioNext == null) {
        break missingId;
      }

      id = R.id.style_radio_prev;
      ImageView styleRadioPrev = ViewBindings.findChildViewById(rootView, id);
      if (styleRadioPrev == null) {
        break missingId;
      }

      id = R.id.style_radio_title;
      TextView styleRadioTitle = ViewBindings.findChildViewById(rootView, id);
      if (styleRadioTitle == null) {
        break missingId;
      }

      id = R.id.style_radio_unit;
      TextView styleRadioUnit = ViewBindings.findChildViewById(rootView, id);
      if (styleRadioUnit == null) {
        break missingId;
      }

      // Reached only when all eight lookups found their views; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new AutoStyleHostRadioBinding((ConstraintLayout) rootView, imageView14,
          styleRadioBandName, styleRadioCover, styleRadioFreq, styleRadioNext, styleRadioPrev,
          styleRadioTitle, styleRadioUnit);
    }
    // The name comes back in package:type/entry form; an id with no resource name would throw
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
