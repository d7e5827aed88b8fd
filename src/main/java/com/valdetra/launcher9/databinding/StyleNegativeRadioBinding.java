/*
 * Binds the style_negative_radio layout, holding seven required children (four ImageViews and
 * three TextViews) in public final fields beside its ConstraintLayout root. Inflation goes through
 * the two inflate overloads into bind, and only bind calls the private constructor, after every
 * child has been found. A missing child turns into a NullPointerException naming its ID, so
 * callers never receive a partly filled binding.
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

public final class StyleNegativeRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView11;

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
  public final TextView styleRadioUnit;

  private StyleNegativeRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView11, @NonNull TextView styleRadioBandName,
      @NonNull ImageView styleRadioCover, @NonNull TextView styleRadioFreq,
      @NonNull ImageView styleRadioNext, @NonNull ImageView styleRadioPrev,
      @NonNull TextView styleRadioUnit) {
    this.rootView = rootView;
    this.imageView11 = imageView11;
    this.styleRadioBandName = styleRadioBandName;
    this.styleRadioCover = styleRadioCover;
    this.styleRadioFreq = styleRadioFreq;
    this.styleRadioNext = styleRadioNext;
    this.styleRadioPrev = styleRadioPrev;
    this.styleRadioUnit = styleRadioUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StyleNegativeRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleNegativeRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is created with attach forced to false, so the parent only shapes layout params.
    // Attaching happens in the addView step and needs a non-null parent.
    View root = inflater.inflate(R.layout.style_negative_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleNegativeRadioBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Children are searched in the order imageView11, style_radio_band_name, style_radio_cover,
    // style_radio_freq, style_radio_next, style_radio_prev, style_radio_unit, and id tracks the
    // current one. If style_radio_freq is absent, the block exits after three successful lookups
    // and the message names style_radio_freq.
    missingId: {
      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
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

      id = R.id.style_radio_unit;
      TextView styleRadioUnit = ViewBindings.findChildViewById(rootView, id);
      if (styleRadioUnit == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new StyleNegativeRadioBinding((ConstraintLayout) rootView, imageView11,
          styleRadioBandName, styleRadioCover, styleRadioFreq, styleRadioNext, styleRadioPrev,
          styleRadioUnit);
    }
    // The resource name comes from the root view's resources and has the form package:id/entry,
    // for example ending in id/style_radio_unit when that last child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
