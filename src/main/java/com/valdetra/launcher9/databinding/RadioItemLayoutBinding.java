/*
 * Binds the radio_item_layout tree: a ConstraintLayout root and seven children looked up by id,
 * namely a RelativeLayout, a cover ImageView, three TextViews and two NumberView fields. inflate
 * takes an optional parent and an attach flag, builds the tree and passes it to bind, which fails
 * fast on the first absent id.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

import qin.widgets.NumberView;

public final class RadioItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageView stationItemCover;

  @NonNull
  public final TextView stationItemFreq;

  /**
   * stationItemNumberH and stationItemNumberL are separate NumberView instances found under
   * different ids, so each must exist in the layout on its own.
   */
  @NonNull
  public final NumberView stationItemNumberH;

  @NonNull
  public final NumberView stationItemNumberL;

  @NonNull
  public final TextView stationItemTitle;

  @NonNull
  public final TextView stationItemUnit;

  private RadioItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout relativeLayout, @NonNull ImageView stationItemCover,
      @NonNull TextView stationItemFreq, @NonNull NumberView stationItemNumberH,
      @NonNull NumberView stationItemNumberL, @NonNull TextView stationItemTitle,
      @NonNull TextView stationItemUnit) {
    this.rootView = rootView;
    this.relativeLayout = relativeLayout;
    this.stationItemCover = stationItemCover;
    this.stationItemFreq = stationItemFreq;
    this.stationItemNumberH = stationItemNumberH;
    this.stationItemNumberL = stationItemNumberL;
    this.stationItemTitle = stationItemTitle;
    this.stationItemUnit = stationItemUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred. Inflating with false gives the root the parent's layout parameters,
    // and the addView below attaches it only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.radio_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById walks the root's children and returns null when none has the id; that
      // null is the signal that sends control to the throw.
      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.station_item_cover;
      ImageView stationItemCover = ViewBindings.findChildViewById(rootView, id);
      if (stationItemCover == null) {
        break missingId;
      }

      id = R.id.station_item_freq;
      TextView stationItemFreq = ViewBindings.findChildViewById(rootView, id);
      if (stationItemFreq == null) {
        break missingId;
      }

      id = R.id.station_item_number_h;
      NumberView stationItemNumberH = ViewBindings.findChildViewById(rootView, id);
      if (stationItemNumberH == null) {
        break missingId;
      }

      id = R.id.station_item_number_l;
      NumberView stationItemNumberL = ViewBindings.findChildViewById(rootView, id);
      if (stationItemNumberL == null) {
        break missingId;
      }

      id = R.id.station_item_title;
      TextView stationItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (stationItemTitle == null) {
        break missingId;
      }

      id = R.id.station_item_unit;
      TextView stationItemUnit = ViewBindings.findChildViewById(rootView, id);
      if (stationItemUnit == null) {
        break missingId;
      }

      // All seven children have been found by this point. The cast still requires the layout root
      // itself to be a ConstraintLayout; otherwise a ClassCastException escapes instead of the
      // missing-id error.
      return new RadioItemLayoutBinding((ConstraintLayout) rootView, relativeLayout,
          stationItemCover, stationItemFreq, stationItemNumberH, stationItemNumberL,
          stationItemTitle, stationItemUnit);
    }
    // Worked case: with station_item_number_l absent, the first four lookups succeed and id is
    // left at R.id.station_item_number_l. The message reports that entry, and title and unit are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
