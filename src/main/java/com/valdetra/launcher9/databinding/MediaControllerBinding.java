package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

public final class MediaControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final TextView mediaArtist;

  @NonNull
  public final ImageView mediaIcon;

  @NonNull
  public final Button mediaNext;

  @NonNull
  public final Button mediaPlayPause;

  @NonNull
  public final Button mediaPrev;

  @NonNull
  public final TextView mediaTitle;

  private MediaControllerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIcon,
      @NonNull TextView appTitle, @NonNull TextView mediaArtist, @NonNull ImageView mediaIcon,
      @NonNull Button mediaNext, @NonNull Button mediaPlayPause, @NonNull Button mediaPrev,
      @NonNull TextView mediaTitle) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appTitle = appTitle;
    this.mediaArtist = mediaArtist;
    this.mediaIcon = mediaIcon;
    this.mediaNext = mediaNext;
    this.mediaPlayPause = mediaPlayPause;
    this.mediaPrev = mediaPrev;
    this.mediaTitle = mediaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds getRoot() to a hierarchy
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself for bind. When
    // attachToParent is true, the root is added afterwards through addView, which needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.media_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaControllerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below, reporting its id.
    int id;
    // The id is stored before each lookup. So if media_next is absent, the break leaves id at
    // R.id.media_next and the two buttons and the title after it are never searched.
    missingId: {
      id = R.id.app_icon;
      // Only views below rootView are searched. A view with this id whose class is not an
      // ImageView makes the assignment throw ClassCastException.
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_title;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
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
      Button mediaNext = ViewBindings.findChildViewById(rootView, id);
      if (mediaNext == null) {
        break missingId;
      }

      id = R.id.media_play_pause;
      Button mediaPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayPause == null) {
        break missingId;
      }

      id = R.id.media_prev;
      Button mediaPrev = ViewBindings.findChildViewById(rootView, id);
      if (mediaPrev == null) {
        break missingId;
      }

      id = R.id.media_title;
      TextView mediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediaTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind got a view that is not a ConstraintLayout.
      // This happens only after all eight children were found.
      return new MediaControllerBinding((ConstraintLayout) rootView, appIcon, appTitle, mediaArtist,
          mediaIcon, mediaNext, mediaPlayPause, mediaPrev, mediaTitle);
    }
    // The message carries the resolved resource name rather than the numeric id, which would be
    // unreadable in a log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
