package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

public final class MusicCtrlBarBinding implements ViewBinding {
  /**
   * getRoot returns this root; it is passed into bind rather than looked up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView musicCtrAlbum;

  @NonNull
  public final TextView musicCtrArtist;

  @NonNull
  public final TextView musicCtrLyric;

  @NonNull
  public final ImageView musicCtrMode;

  @NonNull
  public final ImageView musicCtrNext;

  /**
   * As a CheckBox, this view keeps its own checked state. This class neither reads nor changes it.
   */
  @NonNull
  public final CheckBox musicCtrPanel;

  @NonNull
  public final ImageView musicCtrPlay;

  @NonNull
  public final ImageView musicCtrPrev;

  /**
   * Only the reference is held here; listeners and ranges are left to the code that uses the
   * binding.
   */
  @NonNull
  public final SeekBar musicCtrSeekbar;

  @NonNull
  public final TextView musicCtrTitle;

  @NonNull
  public final TextView musicRemainTime;

  /**
   * Parameters arrive in field order and are stored without checks, since bind has already proven
   * each one non-null.
   */
  private MusicCtrlBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView musicCtrAlbum, @NonNull TextView musicCtrArtist,
      @NonNull TextView musicCtrLyric, @NonNull ImageView musicCtrMode,
      @NonNull ImageView musicCtrNext, @NonNull CheckBox musicCtrPanel,
      @NonNull ImageView musicCtrPlay, @NonNull ImageView musicCtrPrev,
      @NonNull SeekBar musicCtrSeekbar, @NonNull TextView musicCtrTitle,
      @NonNull TextView musicRemainTime) {
    this.rootView = rootView;
    this.musicCtrAlbum = musicCtrAlbum;
    this.musicCtrArtist = musicCtrArtist;
    this.musicCtrLyric = musicCtrLyric;
    this.musicCtrMode = musicCtrMode;
    this.musicCtrNext = musicCtrNext;
    this.musicCtrPanel = musicCtrPanel;
    this.musicCtrPlay = musicCtrPlay;
    this.musicCtrPrev = musicCtrPrev;
    this.musicCtrSeekbar = musicCtrSeekbar;
    this.musicCtrTitle = musicCtrTitle;
    this.musicRemainTime = musicRemainTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicCtrlBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot() to a hierarchy and supply
    // its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicCtrlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root for bind rather than the
    // parent.
    View root = inflater.inflate(R.layout.music_ctrl_bar, parent, false);
    // addView is called on parent directly, so attachToParent true with a null parent fails here
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicCtrlBarBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below, reporting its id.
    int id;
    // music_remain_time is checked last. If only it is missing, all ten earlier lookups succeed,
    // their results are discarded, and id holds R.id.music_remain_time at the break.
    missingId: {
      id = R.id.music_ctr_album;
      ImageView musicCtrAlbum = ViewBindings.findChildViewById(rootView, id);
      if (musicCtrAlbum == null) {
        break missingId;
      }

      id = R.id.music_ctr_artist;
      TextView musicCtrArtist = ViewBindings.findChildViewById(rootView, id);
      if (musicCtrArtist == null) {
        break missingId;
      }

      id = R.id.music_ctr_lyric;
      TextView musicCtrLyric = ViewBindings.findChildViewById(rootView, id);
      if (musicCtrLyric == null) {
        break missingId;
      }

      id = R.id.music_ctr_mode;
      ImageView musicCtrMode = ViewBindings.findChildViewById(rootView, id);
      if (musicCtrMode == null) {
        break missingId;
      }

      id = R.id.music_ctr_next;
      ImageView musicCtrNext = ViewBindings.findChildViewById(rootView, id);
      if (musicCtrNext == null) {
        break missingId;
      }

      id = R.id.music_ctr_panel;
      // A view with this id that is a CheckBox subclass passes the typed assignment. Any other
      // class throws ClassCastException.
      CheckBox musicCtrPanel = ViewBindings.findChildViewById(rootView, id);
      if (musicCtrPanel == null) {
        break missingId;
      }

      id = R.id.music_ctr_play;
      ImageView musicCtrPlay = ViewBindings.findChildViewById(rootView, id);
      if (musicCtrPlay == null) {
        break missingId;
      }

      id = R.id.music_ctr_prev;
      ImageView musicCtrPrev = ViewBindings.findChildViewById(rootView, id);
      if (musicCtrPrev == null) {
        break missingId;
      }

      id = R.id.music_ctr_seekbar;
      // The SeekBar type is checked by the assignment, so a plain ProgressBar under this id throws
      // ClassCastException instead of being bound.
      SeekBar musicCtrSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (musicCtrSeekbar == null) {
        break missingId;
      }

      id = R.id.music_ctr_title;
      TextView musicCtrTitle = ViewBindings.findChildViewById(rootView, id);
      if (musicCtrTitle == null) {
        break missingId;
      }

      id = R.id.music_remain_time;
      TextView musicRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (musicRemainTime == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a non-ConstraintLayout root
      // fails here with ClassCastException.
      return new MusicCtrlBarBinding((ConstraintLayout) rootView, musicCtrAlbum, musicCtrArtist,
          musicCtrLyric, musicCtrMode, musicCtrNext, musicCtrPanel, musicCtrPlay, musicCtrPrev,
          musicCtrSeekbar, musicCtrTitle, musicRemainTime);
    }
    // The name comes from the root's Resources, so it resolves only ids that those resources know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
