/*
 * Binds the auto_style_host_media layout: seven required children, two TextViews, four ImageViews
 * and a SeekBar, under a ConstraintLayout root. Both inflate overloads end in bind, which can also
 * take an already inflated root. bind resolves the ids one after another, so a returned binding
 * has every field set, and the first missing id aborts with an exception naming it. The binding
 * holds only view references and sets no listeners, text or progress of its own.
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

public final class AutoStyleHostMediaBinding implements ViewBinding {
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

  /**
   * Only the reference is held. The bar's max and progress stay as the layout declares them until
   * other code changes them.
   */
  @NonNull
  public final SeekBar mediaProgress;

  @NonNull
  public final TextView mediaTitle;

  private AutoStyleHostMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mediaArtist, @NonNull ImageView mediaIcon, @NonNull ImageView mediaNext,
      @NonNull ImageView mediaPlayPause, @NonNull ImageView mediaPrev,
      @NonNull SeekBar mediaProgress, @NonNull TextView mediaTitle) {
    this.rootView = rootView;
    this.mediaArtist = mediaArtist;
    this.mediaIcon = mediaIcon;
    this.mediaNext = mediaNext;
    this.mediaPlayPause = mediaPlayPause;
    this.mediaPrev = mediaPrev;
    this.mediaProgress = mediaProgress;
    this.mediaTitle = mediaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoStyleHostMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent-derived layout params until a caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoStyleHostMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false and only uses parent for layout params. Attaching happens below, so
    // a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.auto_style_host_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoStyleHostMediaBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so on a break it names the view that was not found.
    // For example, if media_next is missing, the message names media_next, not a later id.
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
      SeekBar mediaProgress = ViewBindings.findChildViewById(rootView, id);
      if (mediaProgress == null) {
        break missingId;
      }

      id = R.id.media_title;
      TextView mediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediaTitle == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root class throws ClassCastException here.
      return new AutoStyleHostMediaBinding((ConstraintLayout) rootView, mediaArtist, mediaIcon,
          mediaNext, mediaPlayPause, mediaPrev, mediaProgress, mediaTitle);
    }
    // Only reached by a break out of the block above; getResourceName turns the id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
