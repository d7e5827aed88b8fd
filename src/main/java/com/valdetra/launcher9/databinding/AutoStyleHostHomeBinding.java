/*
 * Binds the thirteen required child views of the auto_style_host_home layout, four of them
 * FragmentContainerView slots, into one object with a ConstraintLayout root. Both inflate
 * overloads inflate the layout and pass its root to bind. bind resolves every child by id in a
 * fixed order, storing each in a local. It throws on the first one it cannot find, so no field of
 * a returned binding is ever null. The binding keeps no other state and does nothing beyond
 * holding these references.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;
import com.valdetra.launcher9.views.ImageDigitalClock;

public final class AutoStyleHostHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView appCustom;

  @NonNull
  public final ImageView btnApps;

  @NonNull
  public final ImageView btnMusic;

  @NonNull
  public final ImageView btnNavi;

  @NonNull
  public final ImageView btnSetting;

  /**
   * The type is a custom view class, and the lookup in bind casts to it. If the layout puts
   * another view class under digital_clock, bind fails with ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final ImageDigitalClock digitalClock;

  @NonNull
  public final TextClock digitalClockWeek;

  /**
   * A ConstraintLayout Guideline draws nothing, yet it is bound like the other children, and its
   * absence fails bind just the same.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final FragmentContainerView nestedHost;

  @NonNull
  public final CardView pipAppCard;

  @NonNull
  public final ImageView pipAppsButton;

  @NonNull
  public final FragmentContainerView pipContent;

  @NonNull
  public final FragmentContainerView speedCard;

  private AutoStyleHostHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView appCustom, @NonNull ImageView btnApps,
      @NonNull ImageView btnMusic, @NonNull ImageView btnNavi, @NonNull ImageView btnSetting,
      @NonNull ImageDigitalClock digitalClock, @NonNull TextClock digitalClockWeek,
      @NonNull Guideline guideline2, @NonNull FragmentContainerView nestedHost,
      @NonNull CardView pipAppCard, @NonNull ImageView pipAppsButton,
      @NonNull FragmentContainerView pipContent, @NonNull FragmentContainerView speedCard) {
    this.rootView = rootView;
    this.appCustom = appCustom;
    this.btnApps = btnApps;
    this.btnMusic = btnMusic;
    this.btnNavi = btnNavi;
    this.btnSetting = btnSetting;
    this.digitalClock = digitalClock;
    this.digitalClockWeek = digitalClockWeek;
    this.guideline2 = guideline2;
    this.nestedHost = nestedHost;
    this.pipAppCard = pipAppCard;
    this.pipAppsButton = pipAppsButton;
    this.pipContent = pipContent;
    this.speedCard = speedCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoStyleHostHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is attached
    // nowhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoStyleHostHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater only borrows parent for layout params.
    // addView below does the attaching, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.auto_style_host_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoStyleHostHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id and breaks out on null. For example, if btn_navi is
    // missing, the first four lookups succeed and id stays at R.id.btn_navi. The exception then
    // names btn_navi and not any later id that may also be absent.
    missingId: {
      id = R.id.app_custom;
      FragmentContainerView appCustom = ViewBindings.findChildViewById(rootView, id);
      if (appCustom == null) {
        break missingId;
      }

      id = R.id.btn_apps;
      ImageView btnApps = ViewBindings.findChildViewById(rootView, id);
      if (btnApps == null) {
        break missingId;
      }

      id = R.id.btn_music;
      ImageView btnMusic = ViewBindings.findChildViewById(rootView, id);
      if (btnMusic == null) {
        break missingId;
      }

      id = R.id.btn_navi;
      ImageView btnNavi = ViewBindings.findChildViewById(rootView, id);
      if (btnNavi == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.digital_clock;
      ImageDigitalClock digitalClock = ViewBindings.findChildViewById(rootView, id);
      if (digitalClock == null) {
        break missingId;
      }

      id = R.id.digital_clock_week;
      TextClock digitalClockWeek = ViewBindings.findChildViewById(rootView, id);
      if (digitalClockWeek == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // findChildViewById searches every descendant of the root, not just its direct children, so
      // views nested in inner groups are still found here.
      id = R.id.nestedHost;
      FragmentContainerView nestedHost = ViewBindings.findChildViewById(rootView, id);
      if (nestedHost == null) {
        break missingId;
      }

      id = R.id.pip_app_card;
      CardView pipAppCard = ViewBindings.findChildViewById(rootView, id);
      if (pipAppCard == null) {
        break missingId;
      }

      id = R.id.pip_apps_button;
      ImageView pipAppsButton = ViewBindings.findChildViewById(rootView, id);
      if (pipAppsButton == null) {
        break missingId;
      }

      id = R.id.pip_content;
      FragmentContainerView pipContent = ViewBindings.findChildViewById(rootView, id);
      if (pipContent == null) {
        break missingId;
      }

      id = R.id.speed_card;
      FragmentContainerView speedCard = ViewBindings.findChildViewById(rootView, id);
      if (speedCard == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; a different root class
      // throws ClassCastException instead of the missing-view exception.
      return new AutoStyleHostHomeBinding((ConstraintLayout) rootView, appCustom, btnApps, btnMusic,
          btnNavi, btnSetting, digitalClock, digitalClockWeek, guideline2, nestedHost, pipAppCard,
          pipAppsButton, pipContent, speedCard);
    }
    // Only reached through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message ends in something like id/btn_navi rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
