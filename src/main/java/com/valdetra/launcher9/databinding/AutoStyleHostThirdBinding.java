/*
 * Binds the views of the auto_style_host_third layout to final fields: media title and artist
 * texts, previous, play/pause and next images, a progress SeekBar, an app icon and title, and a
 * second_display image. Both inflate overloads lead into bind, which requires all ten child views
 * in a fixed order. If any is missing, bind throws a NullPointerException naming the first one not
 * found. No field here is nullable.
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

public final class AutoStyleHostThirdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final SeekBar mediaProgress;

  @NonNull
  public final TextView mediaTitle;

  @NonNull
  public final ImageView secondDisplay;

  @NonNull
  public final ImageView styleMediaAppIcon;

  @NonNull
  public final TextView styleMediaAppTitle;

  /**
   * Private, so instances come only from bind after all ten lookups succeeded.
   */
  private AutoStyleHostThirdBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mediaArtist, @NonNull ImageView mediaIcon, @NonNull ImageView mediaNext,
      @NonNull ImageView mediaPlayPause, @NonNull ImageView mediaPrev,
      @NonNull SeekBar mediaProgress, @NonNull TextView mediaTitle,
      @NonNull ImageView secondDisplay, @NonNull ImageView styleMediaAppIcon,
      @NonNull TextView styleMediaAppTitle) {
    this.rootView = rootView;
    this.mediaArtist = mediaArtist;
    this.mediaIcon = mediaIcon;
    this.mediaNext = mediaNext;
    this.mediaPlayPause = mediaPlayPause;
    this.mediaPrev = mediaPrev;
    this.mediaProgress = mediaProgress;
    this.mediaTitle = mediaTitle;
    this.secondDisplay = secondDisplay;
    this.styleMediaAppIcon = styleMediaAppIcon;
    this.styleMediaAppTitle = styleMediaAppTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoStyleHostThirdBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoStyleHostThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the layout's root rather than the parent, which
    // is what bind expects. The parent, when present, still sets the layout params.
    View root = inflater.inflate(R.layout.auto_style_host_third, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoStyleHostThirdBinding bind(@NonNull View rootView) {
    // Records the ID being looked up, so the message after a break names the view that was
    // missing.
    int id;
    // Any null lookup breaks to the throw after this block, skipping construction. With several
    // views missing, only the first in this order is reported.
    missingId: {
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

      id = R.id.media_progress;
      // The generic lookup is cast to SeekBar here, so a different view type under this ID fails
      // with ClassCastException rather than as a missing view.
      SeekBar mediaProgress = ViewBindings.findChildViewById(rootView, id);
      if (mediaProgress == null) {
        break missingId;
      }

      id = R.id.media_title;
      TextView mediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediaTitle == null) {
        break missingId;
      }

      id = R.id.second_display;
      ImageView secondDisplay = ViewBindings.findChildViewById(rootView, id);
      if (secondDisplay == null) {
        break missingId;
      }

      id = R.id.style_media_app_icon;
      ImageView styleMediaAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (styleMediaAppIcon == null) {
        break missingId;
      }

      id = R.id.style_media_app_title;
      TextView styleMediaAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (styleMediaAppTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root cast comes last and throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new AutoStyleHostThirdBinding((ConstraintLayout) rootView, mediaArtist, mediaIcon,
          mediaNext, mediaPlayPause, mediaPrev, mediaProgress, mediaTitle, secondDisplay,
          styleMediaAppIcon, styleMediaAppTitle);
    }
    // Converts the numeric ID into its resource name, e.g. a missing media_prev is reported by its
    // id/media_prev name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
