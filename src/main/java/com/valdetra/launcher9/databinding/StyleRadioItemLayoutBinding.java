/*
 * Binds the style_radio_item_layout tree, which needs five children: four TextViews and one
 * ImageView. Besides the artist, cover, index and title IDs, it also requires music_item_unit. The
 * inflate overloads build the tree and pass it to bind, and bind can also be called on a root
 * inflated elsewhere. bind is the only place that calls the private constructor, so every binding
 * has all five fields set.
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

public final class StyleRadioItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView musicItemArtist;

  @NonNull
  public final ImageView musicItemCover;

  @NonNull
  public final TextView musicItemIndex;

  @NonNull
  public final TextView musicItemTitle;

  @NonNull
  public final TextView musicItemUnit;

  private StyleRadioItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView musicItemArtist, @NonNull ImageView musicItemCover,
      @NonNull TextView musicItemIndex, @NonNull TextView musicItemTitle,
      @NonNull TextView musicItemUnit) {
    this.rootView = rootView;
    this.musicItemArtist = musicItemArtist;
    this.musicItemCover = musicItemCover;
    this.musicItemIndex = musicItemIndex;
    this.musicItemTitle = musicItemTitle;
    this.musicItemUnit = musicItemUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StyleRadioItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent-specific layout params are created and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleRadioItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the optional addView step decides attachment. With
    // attachToParent true and a null parent, that step throws.
    View root = inflater.inflate(R.layout.style_radio_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleRadioItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id changes before each of the five lookups and a break leaves it unchanged. The error
    // therefore names the first absent child in the order artist, cover, index, title, unit. If
    // only music_item_unit is missing, all four earlier lookups succeed and the message names
    // music_item_unit.
    missingId: {
      id = R.id.music_item_artist;
      TextView musicItemArtist = ViewBindings.findChildViewById(rootView, id);
      if (musicItemArtist == null) {
        break missingId;
      }

      id = R.id.music_item_cover;
      ImageView musicItemCover = ViewBindings.findChildViewById(rootView, id);
      if (musicItemCover == null) {
        break missingId;
      }

      id = R.id.music_item_index;
      TextView musicItemIndex = ViewBindings.findChildViewById(rootView, id);
      if (musicItemIndex == null) {
        break missingId;
      }

      id = R.id.music_item_title;
      TextView musicItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (musicItemTitle == null) {
        break missingId;
      }

      id = R.id.music_item_unit;
      TextView musicItemUnit = ViewBindings.findChildViewById(rootView, id);
      if (musicItemUnit == null) {
        break missingId;
      }

      return new StyleRadioItemLayoutBinding((ConstraintLayout) rootView, musicItemArtist,
          musicItemCover, musicItemIndex, musicItemTitle, musicItemUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
