/*
 * Binds the style_negative_media layout. bind finds eleven required children under the given root
 * (six ImageViews, four TextViews and one SeekBar) and stores them in public final fields
 * alongside the ConstraintLayout root returned by getRoot. The inflate overloads build the tree
 * from R.layout.style_negative_media and always finish in bind, so every path into the class goes
 * through the same checks. No state is shared between instances; each binding only points at views
 * of the one tree it was built from.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

public final class StyleNegativeMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final TextView mediaArtist;

  @NonNull
  public final ImageView mediaIcon;

  @NonNull
  public final ImageView mediaNext;

  @NonNull
  public final ImageView mediaPlayPause;

  @NonNull
  public final TextView mediaPlayRemine;

  @NonNull
  public final TextView mediaPlayTime;

  @NonNull
  public final ImageView mediaPrev;

  @NonNull
  public final SeekBar mediaProgress;

  @NonNull
  public final TextView mediaTitle;

  @NonNull
  public final ImageView styleMediaAppIcon;

  /**
   * Private, so instances come only from bind, which has already confirmed that each argument is
   * non-null.
   */
  private StyleNegativeMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView10, @NonNull TextView mediaArtist, @NonNull ImageView mediaIcon,
      @NonNull ImageView mediaNext, @NonNull ImageView mediaPlayPause,
      @NonNull TextView mediaPlayRemine, @NonNull TextView mediaPlayTime,
      @NonNull ImageView mediaPrev, @NonNull SeekBar mediaProgress, @NonNull TextView mediaTitle,
      @NonNull ImageView styleMediaAppIcon) {
    this.rootView = rootView;
    this.imageView10 = imageView10;
    this.mediaArtist = mediaArtist;
    this.mediaIcon = mediaIcon;
    this.mediaNext = mediaNext;
    this.mediaPlayPause = mediaPlayPause;
    this.mediaPlayRemine = mediaPlayRemine;
    this.mediaPlayTime = mediaPlayTime;
    this.mediaPrev = mediaPrev;
    this.mediaProgress = mediaProgress;
    this.mediaTitle = mediaTitle;
    this.styleMediaAppIcon = styleMediaAppIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StyleNegativeMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root with no layout params from a container; callers
    // that need them use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleNegativeMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The parent only supplies layout params,
    // and the explicit addView below does the attaching, which throws if parent is null.
    View root = inflater.inflate(R.layout.style_negative_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleNegativeMediaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order, and on the first null, break skips the constructor call while id
    // keeps that child's ID. Example: if imageView10 through media_play_pause are present but
    // media_play_remine is absent, the message names media_play_remine and the later children are
    // never searched.
    missingId: {
      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.media_artist;
      TextView mediaArtist = ViewBindings.findChildViewById(rootView, id);
      if (mediaArtist == null) {
        break missingId;
      }

      id = R.id.media_icon;
      ImageView mediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediaIcon == null) {
        break missingId;
      }

      id = R.id.media_next;
      ImageView mediaNext = ViewBindings.findChildViewById(rootView, id);
      if (mediaNext == null) {
        break missingId;
      }

      id = R.id.media_play_pause;
      ImageView mediaPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayPause == null) {
        break missingId;
      }

      id = R.id.media_play_remine;
      TextView mediaPlayRemine = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayRemine == null) {
        break missingId;
      }

      id = R.id.media_play_time;
      TextView mediaPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayTime == null) {
        break missingId;
      }

      id = R.id.media_prev;
      ImageView mediaPrev = ViewBindings.findChildViewById(rootView, id);
      if (mediaPrev == null) {
        break missingId;
      }

      id = R.id.media_progress;
      SeekBar mediaProgress = ViewBindings.findChildViewById(rootView, id);
      if (mediaProgress == null) {
        break missingId;
      }

      id = R.id.media_title;
      TextView mediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediaTitle == null) {
        break missingId;
      }

      id = R.id.style_media_app_icon;
      ImageView styleMediaAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (styleMediaAppIcon == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after all children were found.
      return new StyleNegativeMediaBinding((ConstraintLayout) rootView, imageView10, mediaArtist,
          mediaIcon, mediaNext, mediaPlayPause, mediaPlayRemine, mediaPlayTime, mediaPrev,
          mediaProgress, mediaTitle, styleMediaAppIcon);
    }
    // Reached only through a break, so id is always one of the IDs assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
