/*
 * Wraps the style_media_item_layout view tree in an object whose final fields point straight at
 * its four required children: three TextViews and one ImageView. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or pass an already inflated root
 * to bind directly. bind checks every child before the private constructor runs, so a constructed
 * binding never holds a null field. A missing child ends in a NullPointerException, and a root
 * that is not a ConstraintLayout fails at the cast.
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

public final class StyleMediaItemLayoutBinding implements ViewBinding {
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

  private StyleMediaItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView musicItemArtist, @NonNull ImageView musicItemCover,
      @NonNull TextView musicItemIndex, @NonNull TextView musicItemTitle) {
    this.rootView = rootView;
    this.musicItemArtist = musicItemArtist;
    this.musicItemCover = musicItemCover;
    this.musicItemIndex = musicItemIndex;
    this.musicItemTitle = musicItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StyleMediaItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleMediaItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. Attaching is
    // left to the separate addView step, so when attachToParent is true the parent must not be
    // null.
    View root = inflater.inflate(R.layout.style_media_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleMediaItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is set before each lookup, so after any break it still names the child that failed. For
      // example, if music_item_index is absent, id ends as R.id.music_item_index.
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

      return new StyleMediaItemLayoutBinding((ConstraintLayout) rootView, musicItemArtist,
          musicItemCover, musicItemIndex, musicItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
