/*
 * Binds the auto_style_host_main_01 layout under a ConstraintLayout root: a FragmentContainerView,
 * four RadioButtons and a RadioGroup, all required. The inflate overloads inflate the layout and
 * hand its root to bind. bind looks each view up in declaration order and either returns a
 * complete binding or throws an exception naming the first id it could not find.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

public final class AutoStyleHostMain01Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView mediaWidget;

  @NonNull
  public final RadioButton styleMediaBtav;

  @NonNull
  public final RadioButton styleMediaFm;

  @NonNull
  public final RadioButton styleMediaMusic;

  @NonNull
  public final RadioButton styleMediaRadio;

  /**
   * A RadioGroup, so the current choice is read through its checked radio-button id rather than
   * any tab API.
   */
  @NonNull
  public final RadioGroup tabLayout;

  private AutoStyleHostMain01Binding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView mediaWidget, @NonNull RadioButton styleMediaBtav,
      @NonNull RadioButton styleMediaFm, @NonNull RadioButton styleMediaMusic,
      @NonNull RadioButton styleMediaRadio, @NonNull RadioGroup tabLayout) {
    this.rootView = rootView;
    this.mediaWidget = mediaWidget;
    this.styleMediaBtav = styleMediaBtav;
    this.styleMediaFm = styleMediaFm;
    this.styleMediaMusic = styleMediaMusic;
    this.styleMediaRadio = styleMediaRadio;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoStyleHostMain01Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoStyleHostMain01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and parent only supplies layout params. The manual
    // addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.auto_style_host_main_01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoStyleHostMain01Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the exception with id still
    // holding the id that failed.
    missingId: {
      id = R.id.media_widget;
      FragmentContainerView mediaWidget = ViewBindings.findChildViewById(rootView, id);
      if (mediaWidget == null) {
        break missingId;
      }

      // findChildViewById searches all descendants of the root, so radio buttons nested inside
      // another group are still found from here.
      id = R.id.style_media_btav;
      RadioButton styleMediaBtav = ViewBindings.findChildViewById(rootView, id);
      if (styleMediaBtav == null) {
        break missingId;
      }

      id = R.id.style_media_fm;
      RadioButton styleMediaFm = ViewBindings.findChildViewById(rootView, id);
      if (styleMediaFm == null) {
        break missingId;
      }

      id = R.id.style_media_music;
      RadioButton styleMediaMusic = ViewBindings.findChildViewById(rootView, id);
      if (styleMediaMusic == null) {
        break missingId;
      }

      id = R.id.style_media_radio;
      RadioButton styleMediaRadio = ViewBindings.findChildViewById(rootView, id);
      if (styleMediaRadio == null) {
        break missingId;
      }

      // Checked last, so if the group and a button were both missing, the message would name the
      // button.
      id = R.id.tab_layout;
      RadioGroup tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new AutoStyleHostMain01Binding((ConstraintLayout) rootView, mediaWidget, styleMediaBtav,
          styleMediaFm, styleMediaMusic, styleMediaRadio, tabLayout);
    }
    // getResourceName gives the package:type/entry form of the failing id, for example ending in
    // id/style_media_fm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
