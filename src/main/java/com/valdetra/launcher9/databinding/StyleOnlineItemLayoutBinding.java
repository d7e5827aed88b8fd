/*
 * Wraps the style_online_item_layout tree, giving direct fields for the TextViews and the
 * ImageView found by the IDs music_item_artist, music_item_cover, music_item_index and
 * music_item_title. Construction runs inflate then bind, or bind alone on an existing root. bind
 * verifies all four children before building the object and throws a NullPointerException naming
 * the first ID it cannot find. The root must be a ConstraintLayout, which getRoot returns.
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

public final class StyleOnlineItemLayoutBinding implements ViewBinding {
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

  private StyleOnlineItemLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static StyleOnlineItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleOnlineItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, is used only for layout params here. The attach flag is
    // handled by the addView below, which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.style_online_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleOnlineItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Because id is updated ahead of every lookup, breaking out leaves it at the absent child. For
    // example, a root lacking only music_item_title fails after three lookups, with that ID in the
    // message.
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

      return new StyleOnlineItemLayoutBinding((ConstraintLayout) rootView, musicItemArtist,
          musicItemCover, musicItemIndex, musicItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
