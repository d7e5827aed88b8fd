/*
 * Wraps the auto_style_music_content layout, whose root is a LinearLayout, and holds typed
 * references to its fourteen required child views so callers can read and drive them without
 * repeated lookups. Both inflate overloads end in bind, and bind can also take a view tree
 * inflated elsewhere. bind resolves every child once, in a fixed order, and builds the immutable
 * holder only after all fourteen are found. A layout lacking any of these IDs throws an exception
 * naming that ID rather than producing a partly filled binding.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

import qin.widgets.JRecyclerView;

public final class AutoStyleMusicContentBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot. bind casts the given view to LinearLayout, so a root of
   * any other type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once by the private constructor, so a binding always
   * refers to the views found when it was built.
   */
  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView musicLoopMode;

  @NonNull
  public final ImageView musicNext;

  @NonNull
  public final ImageView musicPlayPause;

  @NonNull
  public final ImageView musicPrev;

  @NonNull
  public final SeekBar playSeekBar;

  @NonNull
  public final TextView playTime;

  @NonNull
  public final TextView songArtist;

  @NonNull
  public final CheckBox styleMusicFavorite;

  @NonNull
  public final LinearLayout styleMusicNoDataMsg;

  @NonNull
  public final TextView styleRadioFreqTitle;

  @NonNull
  public final ImageView styleRadioIcon;

  @NonNull
  public final JRecyclerView styleRadioList;

  @NonNull
  public final TextView textView4;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private AutoStyleMusicContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView12, @NonNull ImageView musicLoopMode,
      @NonNull ImageView musicNext, @NonNull ImageView musicPlayPause,
      @NonNull ImageView musicPrev, @NonNull SeekBar playSeekBar, @NonNull TextView playTime,
      @NonNull TextView songArtist, @NonNull CheckBox styleMusicFavorite,
      @NonNull LinearLayout styleMusicNoDataMsg, @NonNull TextView styleRadioFreqTitle,
      @NonNull ImageView styleRadioIcon, @NonNull JRecyclerView styleRadioList,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.imageView12 = imageView12;
    this.musicLoopMode = musicLoopMode;
    this.musicNext = musicNext;
    this.musicPlayPause = musicPlayPause;
    this.musicPrev = musicPrev;
    this.playSeekBar = playSeekBar;
    this.playTime = playTime;
    this.songArtist = songArtist;
    this.styleMusicFavorite = styleMusicFavorite;
    this.styleMusicNoDataMsg = styleMusicNoDataMsg;
    this.styleRadioFreqTitle = styleRadioFreqTitle;
    this.styleRadioIcon = styleRadioIcon;
    this.styleRadioList = styleRadioList;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no LayoutParams built from a parent and is
   * left detached.
   */
  @NonNull
  public static AutoStyleMusicContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoStyleMusicContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build LayoutParams of the
    // parent's type from the root's layout_ attributes, while attaching is done separately below.
    View root = inflater.inflate(R.layout.auto_style_music_content, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The view is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose descendants carry these IDs, not only one inflated by this class.
   * The root must still be a LinearLayout for the final cast.
   */
  @NonNull
  public static AutoStyleMusicContentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // id always holds the ID being looked up, so after a break it names the missing view. For
    // example, if music_next is absent, imageView12 and music_loop_mode are found, id is still
    // R.id.music_next at the break, and the message ends with that entry's resource name.
    missingId: {
      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.music_loop_mode;
      ImageView musicLoopMode = ViewBindings.findChildViewById(rootView, id);
      if (musicLoopMode == null) {
        break missingId;
      }

      id = R.id.music_next;
      ImageView musicNext = ViewBindings.findChildViewById(rootView, id);
      if (musicNext == null) {
        break missingId;
      }

      id = R.id.music_play_pause;
      ImageView musicPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayPause == null) {
        break missingId;
      }

      id = R.id.music_prev;
      ImageView musicPrev = ViewBindings.findChildViewById(rootView, id);
      if (musicPrev == null) {
        break missingId;
      }

      id = R.id.play_seek_bar;
      SeekBar playSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playSeekBar == null) {
        break missingId;
      }

      id = R.id.play_time;
      TextView playTime = ViewBindings.findChildViewById(rootView, id);
      if (playTime == null) {
        break missingId;
      }

      id = R.id.song_artist;
      TextView songArtist = ViewBindings.findChildViewById(rootView, id);
      if (songArtist == null) {
        break missingId;
      }

      id = R.id.style_music_favorite;
      CheckBox styleMusicFavorite = ViewBindings.findChildViewById(rootView, id);
      if (styleMusicFavorite == null) {
        break missingId;
      }

      id = R.id.style_music_no_data_msg;
      LinearLayout styleMusicNoDataMsg = ViewBindings.findChildViewById(rootView, id);
      if (styleMusicNoDataMsg == null) {
        break missingId;
      }

      id = R.id.style_radio_freq_title;
      TextView styleRadioFreqTitle = ViewBindings.findChildViewById(rootView, id);
      if (styleRadioFreqTitle == null) {
        break missingId;
      }

      id = R.id.style_radio_icon;
      ImageView styleRadioIcon = ViewBindings.findChildViewById(rootView, id);
      if (styleRadioIcon == null) {
        break missingId;
      }

      id = R.id.style_radio_list;
      JRecyclerView styleRadioList = ViewBindings.findChildViewById(rootView, id);
      if (styleRadioList == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The root cast happens here,
      // after the lookups, so a missing child is reported before a wrong root type.
      return new AutoStyleMusicContentBinding((LinearLayout) rootView, imageView12, musicLoopMode,
          musicNext, musicPlayPause, musicPrev, playSeekBar, playTime, songArtist,
          styleMusicFavorite, styleMusicNoDataMsg, styleRadioFreqTitle, styleRadioIcon,
          styleRadioList, textView4);
    }
    // getResourceName turns the numeric ID into its package:id/entry form for the message, for
    // example ending in id/music_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
