/*
 * Binds the radio_browser layout: a ConstraintLayout root holding an ImageView, seven
 * radio_content_* TextViews, a LinearLayout label group and a RecyclerView station list. inflate
 * builds the tree, attaching it to a parent only when asked, and bind resolves all ten children by
 * id before any field is set. Every field is final and assigned once in the private constructor,
 * so callers obtain a binding only through inflate or bind.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

public final class RadioBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView radioContentBand;

  @NonNull
  public final TextView radioContentLoc;

  @NonNull
  public final TextView radioContentPty;

  @NonNull
  public final TextView radioContentRds;

  @NonNull
  public final TextView radioContentScan;

  @NonNull
  public final TextView radioContentStereo;

  @NonNull
  public final TextView radioContentTa;

  @NonNull
  public final LinearLayout radioLabelGroup;

  @NonNull
  public final RecyclerView radioStationList;

  /**
   * Private, so that a binding can only come from bind, which has already checked every argument
   * against null.
   */
  private RadioBrowserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView radioContentBand, @NonNull TextView radioContentLoc,
      @NonNull TextView radioContentPty, @NonNull TextView radioContentRds,
      @NonNull TextView radioContentScan, @NonNull TextView radioContentStereo,
      @NonNull TextView radioContentTa, @NonNull LinearLayout radioLabelGroup,
      @NonNull RecyclerView radioStationList) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.radioContentBand = radioContentBand;
    this.radioContentLoc = radioContentLoc;
    this.radioContentPty = radioContentPty;
    this.radioContentRds = radioContentRds;
    this.radioContentScan = radioContentScan;
    this.radioContentStereo = radioContentStereo;
    this.radioContentTa = radioContentTa;
    this.radioLabelGroup = radioLabelGroup;
    this.radioStationList = radioStationList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioBrowserBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for any failed lookup. Each break skips the remaining
    // lookups and the constructor, and lands on the throw below with id still set to the view that
    // was not found.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first is
      // reported. If both radio_content_band and radio_content_ta are gone, the message names
      // radio_content_band.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.radio_content_band;
      TextView radioContentBand = ViewBindings.findChildViewById(rootView, id);
      if (radioContentBand == null) {
        break missingId;
      }

      id = R.id.radio_content_loc;
      TextView radioContentLoc = ViewBindings.findChildViewById(rootView, id);
      if (radioContentLoc == null) {
        break missingId;
      }

      id = R.id.radio_content_pty;
      TextView radioContentPty = ViewBindings.findChildViewById(rootView, id);
      if (radioContentPty == null) {
        break missingId;
      }

      id = R.id.radio_content_rds;
      TextView radioContentRds = ViewBindings.findChildViewById(rootView, id);
      if (radioContentRds == null) {
        break missingId;
      }

      id = R.id.radio_content_scan;
      TextView radioContentScan = ViewBindings.findChildViewById(rootView, id);
      if (radioContentScan == null) {
        break missingId;
      }

      id = R.id.radio_content_stereo;
      TextView radioContentStereo = ViewBindings.findChildViewById(rootView, id);
      if (radioContentStereo == null) {
        break missingId;
      }

      id = R.id.radio_content_ta;
      TextView radioContentTa = ViewBindings.findChildViewById(rootView, id);
      if (radioContentTa == null) {
        break missingId;
      }

      id = R.id.radio_label_group;
      LinearLayout radioLabelGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioLabelGroup == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so this RecyclerView must sit
      // below the root; it would not match the root even if the root carried this id.
      id = R.id.radio_station_list;
      RecyclerView radioStationList = ViewBindings.findChildViewById(rootView, id);
      if (radioStationList == null) {
        break missingId;
      }

      // This point is reached only when all ten lookups succeeded. The cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new RadioBrowserBinding((ConstraintLayout) rootView, imageView, radioContentBand,
          radioContentLoc, radioContentPty, radioContentRds, radioContentScan, radioContentStereo,
          radioContentTa, radioLabelGroup, radioStationList);
    }
    // getResourceName turns the numeric id into its package:type/entry name. Callers that handle a
    // missing view must catch NullPointerException, which is the type thrown here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
