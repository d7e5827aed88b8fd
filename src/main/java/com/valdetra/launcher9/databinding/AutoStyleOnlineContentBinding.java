/*
 * Wraps the auto_style_online_content layout, whose root is a LinearLayout, and holds typed
 * references to its eleven required child views. Both inflate overloads end in bind, which can
 * also take an already inflated view. bind resolves the children once, in a fixed order, and
 * builds the immutable holder only when all eleven are found; otherwise it throws naming the first
 * missing ID. The set matches the music content binding without the loop-mode image, seek bar and
 * play-time text, and the shared names use the same R.id constants.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

import qin.widgets.JRecyclerView;

public final class AutoStyleOnlineContentBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot. bind casts the given view to LinearLayout, so any other
   * root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and assigned once in the private constructor, so the references
   * stay fixed for the life of the binding.
   */
  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView musicNext;

  @NonNull
  public final ImageView musicPlayPause;

  @NonNull
  public final ImageView musicPrev;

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
   * Private, so instances come only from bind after all eleven lookups have succeeded.
   */
  private AutoStyleOnlineContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView12, @NonNull ImageView musicNext,
      @NonNull ImageView musicPlayPause, @NonNull ImageView musicPrev, @NonNull TextView songArtist,
      @NonNull CheckBox styleMusicFavorite, @NonNull LinearLayout styleMusicNoDataMsg,
      @NonNull TextView styleRadioFreqTitle, @NonNull ImageView styleRadioIcon,
      @NonNull JRecyclerView styleRadioList, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.imageView12 = imageView12;
    this.musicNext = musicNext;
    this.musicPlayPause = musicPlayPause;
    this.musicPrev = musicPrev;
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
   * Inflates with no parent, leaving the root detached and without parent-derived LayoutParams.
   */
  @NonNull
  public static AutoStyleOnlineContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoStyleOnlineContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent is used only to build matching LayoutParams; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.auto_style_online_content, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    // The root is added before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree carrying these IDs. The root must be a LinearLayout for the final cast.
   */
  @NonNull
  public static AutoStyleOnlineContentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // id is reassigned before each lookup, so at a break it still names the view that was not
    // found. For example, if song_artist is absent, the four image lookups succeed, the break
    // leaves id at R.id.song_artist, and that name appears in the exception.
    missingId: {
      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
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

      // Reached only when all eleven lookups returned non-null. The root cast comes after the
      // lookups, so a missing child is reported before a wrong root type.
      return new AutoStyleOnlineContentBinding((LinearLayout) rootView, imageView12, musicNext,
          musicPlayPause, musicPrev, songArtist, styleMusicFavorite, styleMusicNoDataMsg,
          styleRadioFreqTitle, styleRadioIcon, styleRadioList, textView4);
    }
    // getResourceName converts the numeric ID to its package:id/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
