/*
 * Binds the radio_ctrl_bar layout, a ConstraintLayout root with eight children found by id: four
 * ImageViews, two TextViews, a ReflectTextView and a CheckBox. inflate builds the tree and hands
 * it to bind. bind resolves the children in declaration order and either returns a fully populated
 * binding or throws for the first id that is not present.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

import qin.widgets.ReflectTextView;

public final class RadioCtrlBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView radioCtrBandName;

  @NonNull
  public final TextView radioCtrChannelTitle;

  @NonNull
  public final ImageView radioCtrCover;

  @NonNull
  public final ReflectTextView radioCtrFreq;

  @NonNull
  public final ImageView radioCtrNext;

  /**
   * This field is a CheckBox, so it carries a checked state; the binding only exposes the view and
   * neither reads nor sets that state.
   */
  @NonNull
  public final CheckBox radioCtrPannelSwitch;

  @NonNull
  public final ImageView radioCtrPrev;

  @NonNull
  public final TextView radioCtrUnit;

  private RadioCtrlBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView radioCtrBandName, @NonNull TextView radioCtrChannelTitle,
      @NonNull ImageView radioCtrCover, @NonNull ReflectTextView radioCtrFreq,
      @NonNull ImageView radioCtrNext, @NonNull CheckBox radioCtrPannelSwitch,
      @NonNull ImageView radioCtrPrev, @NonNull TextView radioCtrUnit) {
    this.rootView = rootView;
    this.radioCtrBandName = radioCtrBandName;
    this.radioCtrChannelTitle = radioCtrChannelTitle;
    this.radioCtrCover = radioCtrCover;
    this.radioCtrFreq = radioCtrFreq;
    this.radioCtrNext = radioCtrNext;
    this.radioCtrPannelSwitch = radioCtrPannelSwitch;
    this.radioCtrPrev = radioCtrPrev;
    this.radioCtrUnit = radioCtrUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioCtrlBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioCtrlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching so that the layout root, not the parent, reaches
    // bind. attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.radio_ctrl_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioCtrlBarBinding bind(@NonNull View rootView) {
    int id;
    // Every break jumps past the constructor call to the throw. Because id is updated just before
    // each lookup, the exception names exactly the view that failed.
    missingId: {
      id = R.id.radio_ctr_band_name;
      ImageView radioCtrBandName = ViewBindings.findChildViewById(rootView, id);
      if (radioCtrBandName == null) {
        break missingId;
      }

      id = R.id.radio_ctr_channel_title;
      TextView radioCtrChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (radioCtrChannelTitle == null) {
        break missingId;
      }

      id = R.id.radio_ctr_cover;
      ImageView radioCtrCover = ViewBindings.findChildViewById(rootView, id);
      if (radioCtrCover == null) {
        break missingId;
      }

      id = R.id.radio_ctr_freq;
      // The lookup is typed by the variable, so a view with this id but of another class throws
      // ClassCastException here rather than breaking to the missing-id path.
      ReflectTextView radioCtrFreq = ViewBindings.findChildViewById(rootView, id);
      if (radioCtrFreq == null) {
        break missingId;
      }

      id = R.id.radio_ctr_next;
      ImageView radioCtrNext = ViewBindings.findChildViewById(rootView, id);
      if (radioCtrNext == null) {
        break missingId;
      }

      id = R.id.radio_ctr_pannel_switch;
      CheckBox radioCtrPannelSwitch = ViewBindings.findChildViewById(rootView, id);
      if (radioCtrPannelSwitch == null) {
        break missingId;
      }

      id = R.id.radio_ctr_prev;
      ImageView radioCtrPrev = ViewBindings.findChildViewById(rootView, id);
      if (radioCtrPrev == null) {
        break missingId;
      }

      id = R.id.radio_ctr_unit;
      TextView radioCtrUnit = ViewBindings.findChildViewById(rootView, id);
      if (radioCtrUnit == null) {
        break missingId;
      }

      return new RadioCtrlBarBinding((ConstraintLayout) rootView, radioCtrBandName,
          radioCtrChannelTitle, radioCtrCover, radioCtrFreq, radioCtrNext, radioCtrPannelSwitch,
          radioCtrPrev, radioCtrUnit);
    }
    // For example, if radio_ctr_freq is absent, id holds R.id.radio_ctr_freq here and the message
    // ends with id/radio_ctr_freq. The views after it in the order are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
