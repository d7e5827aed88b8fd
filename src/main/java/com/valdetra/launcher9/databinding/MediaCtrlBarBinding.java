package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

public final class MediaCtrlBarBinding implements ViewBinding {
  /**
   * getRoot exposes this root typed as ConstraintLayout; it is not among the views bind looks up
   * by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mediaAppIcon;

  @NonNull
  public final TextView mediaArtist;

  @NonNull
  public final ImageView mediaCtrlNext;

  @NonNull
  public final ImageView mediaCtrlPlayPause;

  @NonNull
  public final ImageView mediaCtrlPrev;

  @NonNull
  public final ImageView mediaIcon;

  @NonNull
  public final TextView mediaTitle;

  /**
   * Declared as ProgressBar, so a subclass found under this id is accepted and reachable only
   * through the ProgressBar API unless cast.
   */
  @NonNull
  public final ProgressBar playProgressBar;

  @NonNull
  public final TextView playTime;

  /**
   * Parameters are stored in the order given, without checks, because bind has already found each
   * one.
   */
  private MediaCtrlBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mediaAppIcon, @NonNull TextView mediaArtist,
      @NonNull ImageView mediaCtrlNext, @NonNull ImageView mediaCtrlPlayPause,
      @NonNull ImageView mediaCtrlPrev, @NonNull ImageView mediaIcon, @NonNull TextView mediaTitle,
      @NonNull ProgressBar playProgressBar, @NonNull TextView playTime) {
    this.rootView = rootView;
    this.mediaAppIcon = mediaAppIcon;
    this.mediaArtist = mediaArtist;
    this.mediaCtrlNext = mediaCtrlNext;
    this.mediaCtrlPlayPause = mediaCtrlPlayPause;
    this.mediaCtrlPrev = mediaCtrlPrev;
    this.mediaIcon = mediaIcon;
    this.mediaTitle = mediaTitle;
    this.playProgressBar = playProgressBar;
    this.playTime = playTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaCtrlBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters from the layout file are not applied
    // until the caller adds it somewhere with its own parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaCtrlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout parameters. Attaching is done
    // separately so that the returned view is the layout root bind expects.
    View root = inflater.inflate(R.layout.media_ctrl_bar, parent, false);
    // Passing true with a null parent fails at addView, so attaching requires a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaCtrlBarBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below, reporting its id.
    int id;
    // Lookups run in field order. If play_progress_bar is missing, the seven views found before it
    // are discarded, and id still holds R.id.play_progress_bar for the message.
    missingId: {
      id = R.id.media_app_icon;
      ImageView mediaAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediaAppIcon == null) {
        break missingId;
      }

      id = R.id.media_artist;
      TextView mediaArtist = ViewBindings.findChildViewById(rootView, id);
      if (mediaArtist == null) {
        break missingId;
      }

      id = R.id.media_ctrl_next;
      ImageView mediaCtrlNext = ViewBindings.findChildViewById(rootView, id);
      if (mediaCtrlNext == null) {
        break missingId;
      }

      id = R.id.media_ctrl_play_pause;
      ImageView mediaCtrlPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (mediaCtrlPlayPause == null) {
        break missingId;
      }

      id = R.id.media_ctrl_prev;
      ImageView mediaCtrlPrev = ViewBindings.findChildViewById(rootView, id);
      if (mediaCtrlPrev == null) {
        break missingId;
      }

      id = R.id.media_icon;
      ImageView mediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediaIcon == null) {
        break missingId;
      }

      id = R.id.media_title;
      TextView mediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediaTitle == null) {
        break missingId;
      }

      id = R.id.play_progress_bar;
      // The assignment accepts any ProgressBar subclass, such as SeekBar, but throws
      // ClassCastException for a view of an unrelated class with this id.
      ProgressBar playProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (playProgressBar == null) {
        break missingId;
      }

      id = R.id.play_time;
      TextView playTime = ViewBindings.findChildViewById(rootView, id);
      if (playTime == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view exception.
      return new MediaCtrlBarBinding((ConstraintLayout) rootView, mediaAppIcon, mediaArtist,
          mediaCtrlNext, mediaCtrlPlayPause, mediaCtrlPrev, mediaIcon, mediaTitle, playProgressBar,
          playTime);
    }
    // getResourceName turns the int id into a package:id/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
