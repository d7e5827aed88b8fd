package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

public final class MusicBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton listAll;

  @NonNull
  public final RadioButton listFavorites;

  /**
   * This group is bound on its own: bind checks only that a view with this id exists below the
   * root, not that the three radio buttons sit inside it.
   */
  @NonNull
  public final RadioGroup listGroup;

  @NonNull
  public final RadioButton listPlaying;

  /**
   * This class only finds and types the list; it sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView songsList;

  private MusicBrowserBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton listAll,
      @NonNull RadioButton listFavorites, @NonNull RadioGroup listGroup,
      @NonNull RadioButton listPlaying, @NonNull RecyclerView songsList) {
    this.rootView = rootView;
    this.listAll = listAll;
    this.listFavorites = listFavorites;
    this.listGroup = listGroup;
    this.listPlaying = listPlaying;
    this.songsList = songsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root here, not the parent, because attachToRoot is false.
    // Attaching, if asked, happens afterwards with addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.music_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicBrowserBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below, reporting its id.
    int id;
    // Field order decides which id is reported. If list_group is missing, listAll and
    // listFavorites have already been found and are dropped, and id holds R.id.list_group.
    missingId: {
      id = R.id.list_all;
      RadioButton listAll = ViewBindings.findChildViewById(rootView, id);
      if (listAll == null) {
        break missingId;
      }

      id = R.id.list_favorites;
      RadioButton listFavorites = ViewBindings.findChildViewById(rootView, id);
      if (listFavorites == null) {
        break missingId;
      }

      id = R.id.list_group;
      RadioGroup listGroup = ViewBindings.findChildViewById(rootView, id);
      if (listGroup == null) {
        break missingId;
      }

      id = R.id.list_playing;
      RadioButton listPlaying = ViewBindings.findChildViewById(rootView, id);
      if (listPlaying == null) {
        break missingId;
      }

      id = R.id.songs_list;
      RecyclerView songsList = ViewBindings.findChildViewById(rootView, id);
      if (songsList == null) {
        break missingId;
      }

      // Reaching this return means all five lookups succeeded. The root cast can still throw
      // ClassCastException if the given view is not a ConstraintLayout.
      return new MusicBrowserBinding((ConstraintLayout) rootView, listAll, listFavorites, listGroup,
          listPlaying, songsList);
    }
    // The numeric id is converted to its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
