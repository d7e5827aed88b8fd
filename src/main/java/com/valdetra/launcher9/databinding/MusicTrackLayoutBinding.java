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

public final class MusicTrackLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView musicItemArtist;

  @NonNull
  public final ImageView musicItemCover;

  /**
   * This is a CheckBox, so its checked state lives in the view itself; the binding only holds the
   * reference.
   */
  @NonNull
  public final CheckBox musicItemFavorite;

  @NonNull
  public final TextView musicItemTitle;

  /**
   * Parameters are stored as given; bind guarantees none is null.
   */
  private MusicTrackLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView musicItemArtist, @NonNull ImageView musicItemCover,
      @NonNull CheckBox musicItemFavorite, @NonNull TextView musicItemTitle) {
    this.rootView = rootView;
    this.musicItemArtist = musicItemArtist;
    this.musicItemCover = musicItemCover;
    this.musicItemFavorite = musicItemFavorite;
    this.musicItemTitle = musicItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTrackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicTrackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false lets LayoutInflater build the root's layout
    // parameters from it, while leaving the view detached for the caller to add.
    View root = inflater.inflate(R.layout.music_track_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicTrackLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below, reporting its id.
    int id;
    // Lookups follow field order. If music_item_favorite is missing, the artist and cover already
    // found are dropped, and id holds R.id.music_item_favorite.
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

      id = R.id.music_item_favorite;
      // The assignment throws ClassCastException if the view with this id is not a CheckBox.
      CheckBox musicItemFavorite = ViewBindings.findChildViewById(rootView, id);
      if (musicItemFavorite == null) {
        break missingId;
      }

      id = R.id.music_item_title;
      TextView musicItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (musicItemTitle == null) {
        break missingId;
      }

      // The root is cast last, so a root of the wrong type fails only after all four children are
      // found.
      return new MusicTrackLayoutBinding((ConstraintLayout) rootView, musicItemArtist,
          musicItemCover, musicItemFavorite, musicItemTitle);
    }
    // The resource name gives the message a readable id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
