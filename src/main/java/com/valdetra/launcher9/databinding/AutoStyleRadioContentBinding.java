/*
 * Wraps the auto_style_radio_content layout, whose root is a LinearLayout, and holds typed
 * references to its thirteen required child views, among them a RadioGroup with three RadioButton
 * fields, a CheckBox and a JRecyclerView. Both inflate overloads end in bind, which also accepts
 * an already inflated view. bind looks each child up once, in a fixed order, and builds the
 * immutable holder only when all thirteen are found; otherwise it throws naming the first missing
 * ID.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

import qin.widgets.JRecyclerView;

public final class AutoStyleRadioContentBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot. bind casts the given view to LinearLayout, so any other
   * root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The group and each of the three RadioButton fields are looked up by their own IDs. bind does
   * not check that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioListBandAm;

  @NonNull
  public final RadioButton radioListBandFm;

  @NonNull
  public final RadioButton radioListFavorites;

  @NonNull
  public final TextView styleRadioBand;

  /**
   * Has the same type as the favorite CheckBox in the music bindings, but it is bound through its
   * own ID, style_radio_favorite.
   */
  @NonNull
  public final CheckBox styleRadioFavorite;

  @NonNull
  public final TextView styleRadioFreqTitle;

  @NonNull
  public final ImageView styleRadioIcon;

  @NonNull
  public final JRecyclerView styleRadioList;

  @NonNull
  public final ImageView styleRadioNext;

  @NonNull
  public final ImageView styleRadioPrev;

  @NonNull
  public final TextView styleRadioTitle;

  @NonNull
  public final TextView styleRadioUnit;

  /**
   * Private, so instances come only from bind. The argument order must match the field
   * assignments, because several parameters share a type and a swap would bind the wrong view
   * without any error.
   */
  private AutoStyleRadioContentBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioListBandAm,
      @NonNull RadioButton radioListBandFm, @NonNull RadioButton radioListFavorites,
      @NonNull TextView styleRadioBand, @NonNull CheckBox styleRadioFavorite,
      @NonNull TextView styleRadioFreqTitle, @NonNull ImageView styleRadioIcon,
      @NonNull JRecyclerView styleRadioList, @NonNull ImageView styleRadioNext,
      @NonNull ImageView styleRadioPrev, @NonNull TextView styleRadioTitle,
      @NonNull TextView styleRadioUnit) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.radioListBandAm = radioListBandAm;
    this.radioListBandFm = radioListBandFm;
    this.radioListFavorites = radioListFavorites;
    this.styleRadioBand = styleRadioBand;
    this.styleRadioFavorite = styleRadioFavorite;
    this.styleRadioFreqTitle = styleRadioFreqTitle;
    this.styleRadioIcon = styleRadioIcon;
    this.styleRadioList = styleRadioList;
    this.styleRadioNext = styleRadioNext;
    this.styleRadioPrev = styleRadioPrev;
    this.styleRadioTitle = styleRadioTitle;
    this.styleRadioUnit = styleRadioUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no parent-derived LayoutParams.
   */
  @NonNull
  public static AutoStyleRadioContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoStyleRadioContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root LayoutParams of the parent's type;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.auto_style_radio_content, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    // The root is added before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose descendants carry these IDs. The root must be a LinearLayout for
   * the final cast.
   */
  @NonNull
  public static AutoStyleRadioContentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // id is set before each lookup, so at a break it still names the view that was not found. For
    // example, if style_radio_band is absent, the group and its three buttons are found, the break
    // leaves id at R.id.style_radio_band, and later views such as style_radio_unit are never
    // checked.
    missingId: {
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_list_band_am;
      RadioButton radioListBandAm = ViewBindings.findChildViewById(rootView, id);
      if (radioListBandAm == null) {
        break missingId;
      }

      id = R.id.radio_list_band_fm;
      RadioButton radioListBandFm = ViewBindings.findChildViewById(rootView, id);
      if (radioListBandFm == null) {
        break missingId;
      }

      id = R.id.radio_list_favorites;
      RadioButton radioListFavorites = ViewBindings.findChildViewById(rootView, id);
      if (radioListFavorites == null) {
        break missingId;
      }

      id = R.id.style_radio_band;
      TextView styleRadioBand = ViewBindings.findChildViewById(rootView, id);
      if (styleRadioBand == null) {
        break missingId;
      }

      id = R.id.style_radio_favorite;
      CheckBox styleRadioFavorite = ViewBindings.findChildViewById(rootView, id);
      if (styleRadioFavorite == null) {
        break missingId;
      }

      id = R.id.style_radio_freq_title;
      TextView styleRadioFreqTitle = ViewBindings.findChildViewById(rootView, id);
      if (styleRadioFreqTitle == null) {
        break missingId;
      }

      id = R.id.style_radio_icon;
      ImageView styleRadioIcon = ViewBindings.findChildViewById(rootView, id);
      if (styleRadioIcon == null) {
        break missingId;
      }

      id = R.id.style_radio_list;
      JRecyclerView styleRadioList = ViewBindings.findChildViewById(rootView, id);
      if (styleRadioList == null) {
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

      // Reached only when all thirteen lookups returned non-null. The root cast comes after them,
      // so a missing child is reported before a wrong root type.
      return new AutoStyleRadioContentBinding((LinearLayout) rootView, radioGroup, radioListBandAm,
          radioListBandFm, radioListFavorites, styleRadioBand, styleRadioFavorite,
          styleRadioFreqTitle, styleRadioIcon, styleRadioList, styleRadioNext, styleRadioPrev,
          styleRadioTitle, styleRadioUnit);
    }
    // getResourceName converts the numeric ID into its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
