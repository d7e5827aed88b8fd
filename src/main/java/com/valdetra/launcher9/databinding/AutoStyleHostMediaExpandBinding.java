/*
 * Binds the auto_style_host_media_expand layout: eight required children under a ConstraintLayout
 * root, a FragmentContainerView, a RadioGroup, four RadioButtons and two ImageViews. It shares the
 * ids style_media_btav, style_media_fm, style_media_music, style_media_radio and tab_layout with
 * the auto_style_host_main_01 binding. Lookups search only below the given root, so each binding
 * finds its own copies. bind checks the ids in a fixed order and throws naming the first one
 * missing, so a returned binding has no null field.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

public final class AutoStyleHostMediaExpandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final FragmentContainerView mediaContent;

  @NonNull
  public final RadioButton styleMediaBtav;

  /**
   * An ImageView, not a RadioButton, so it is not checkable and never counts as the RadioGroup's
   * checked item, even though its id shares the style_media_ prefix.
   */
  @NonNull
  public final ImageView styleMediaEq;

  @NonNull
  public final RadioButton styleMediaFm;

  @NonNull
  public final RadioButton styleMediaMusic;

  @NonNull
  public final RadioButton styleMediaRadio;

  @NonNull
  public final RadioGroup tabLayout;

  private AutoStyleHostMediaExpandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView4, @NonNull FragmentContainerView mediaContent,
      @NonNull RadioButton styleMediaBtav, @NonNull ImageView styleMediaEq,
      @NonNull RadioButton styleMediaFm, @NonNull RadioButton styleMediaMusic,
      @NonNull RadioButton styleMediaRadio, @NonNull RadioGroup tabLayout) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.mediaContent = mediaContent;
    this.styleMediaBtav = styleMediaBtav;
    this.styleMediaEq = styleMediaEq;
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
  public static AutoStyleHostMediaExpandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller attaches getRoot() where it wants the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoStyleHostMediaExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only takes layout params from parent. addView below attaches by hand and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.auto_style_host_media_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoStyleHostMediaExpandBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block carries the failing id out to the exception. For example, if media_content
    // is missing, imageView4 is still found first and id then stays at R.id.media_content.
    missingId: {
      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.media_content;
      FragmentContainerView mediaContent = ViewBindings.findChildViewById(rootView, id);
      if (mediaContent == null) {
        break missingId;
      }

      id = R.id.style_media_btav;
      RadioButton styleMediaBtav = ViewBindings.findChildViewById(rootView, id);
      if (styleMediaBtav == null) {
        break missingId;
      }

      // A wrong view class under this id throws ClassCastException on assignment instead of
      // reaching the missing-view exception.
      id = R.id.style_media_eq;
      ImageView styleMediaEq = ViewBindings.findChildViewById(rootView, id);
      if (styleMediaEq == null) {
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

      id = R.id.tab_layout;
      RadioGroup tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new AutoStyleHostMediaExpandBinding((ConstraintLayout) rootView, imageView4,
          mediaContent, styleMediaBtav, styleMediaEq, styleMediaFm, styleMediaMusic,
          styleMediaRadio, tabLayout);
    }
    // getResourceName gives the full package:type/entry name of the first missing id, so the
    // message ends in something like id/style_media_eq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
