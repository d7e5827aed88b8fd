/*
 * Binds the style_negative_online layout, exposing eight required children (six ImageViews and two
 * TextViews) as public final fields next to the ConstraintLayout root. Both inflate overloads
 * create the tree from R.layout.style_negative_online and pass it to bind. bind is also the entry
 * point for a root inflated elsewhere. It searches for the children in a fixed order and builds
 * the binding only if every one is found, so no field is ever null.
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

public final class StyleNegativeOnlineBinding implements ViewBinding {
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
  public final ImageView mediaPrev;

  @NonNull
  public final TextView mediaTitle;

  @NonNull
  public final ImageView styleMediaAppIcon;

  private StyleNegativeOnlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView10, @NonNull TextView mediaArtist, @NonNull ImageView mediaIcon,
      @NonNull ImageView mediaNext, @NonNull ImageView mediaPlayPause,
      @NonNull ImageView mediaPrev, @NonNull TextView mediaTitle,
      @NonNull ImageView styleMediaAppIcon) {
    this.rootView = rootView;
    this.imageView10 = imageView10;
    this.mediaArtist = mediaArtist;
    this.mediaIcon = mediaIcon;
    this.mediaNext = mediaNext;
    this.mediaPlayPause = mediaPlayPause;
    this.mediaPrev = mediaPrev;
    this.mediaTitle = mediaTitle;
    this.styleMediaAppIcon = styleMediaAppIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StyleNegativeOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root stands alone until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleNegativeOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater size the root's layout params
    // for that parent without adding it. The addView below then attaches it exactly once.
    View root = inflater.inflate(R.layout.style_negative_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleNegativeOnlineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each step overwrites id before searching, so a break leaves id at the failed child's ID. For
    // instance, if media_next is missing, imageView10, media_artist and media_icon have already
    // been found, media_play_pause onward are skipped, and the message names media_next.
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

      id = R.id.media_prev;
      ImageView mediaPrev = ViewBindings.findChildViewById(rootView, id);
      if (mediaPrev == null) {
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

      // The cast to ConstraintLayout assumes the layout's root type; a different root throws
      // ClassCastException.
      return new StyleNegativeOnlineBinding((ConstraintLayout) rootView, imageView10, mediaArtist,
          mediaIcon, mediaNext, mediaPlayPause, mediaPrev, mediaTitle, styleMediaAppIcon);
    }
    // The name is resolved through the root view's own resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
