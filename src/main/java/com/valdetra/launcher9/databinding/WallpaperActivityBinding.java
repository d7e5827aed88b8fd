/*
 * Binds the wallpaper_activity layout, whose three required children are an ImageSwitcher, a
 * TextView and a RecyclerView under a ConstraintLayout root. The inflate overloads create the tree
 * and bind collects the children, building the binding only when all three are found. Otherwise
 * bind throws a NullPointerException naming the missing ID. The fields point at the live views, so
 * changes made through them show in the tree returned by getRoot.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

public final class WallpaperActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageSwitcher homeWallpaper;

  @NonNull
  public final TextView setupWallpaper;

  @NonNull
  public final RecyclerView wallpapersList;

  private WallpaperActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageSwitcher homeWallpaper, @NonNull TextView setupWallpaper,
      @NonNull RecyclerView wallpapersList) {
    this.rootView = rootView;
    this.homeWallpaper = homeWallpaper;
    this.setupWallpaper = setupWallpaper;
    this.wallpapersList = wallpapersList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params, while the false flag defers attaching
    // to addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.wallpaper_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups go home_wallpaper, setup_wallpaper, wallpapers_list. If home_wallpaper is present
    // but setup_wallpaper is not, id stays at R.id.setup_wallpaper and wallpapers_list is never
    // searched.
    missingId: {
      id = R.id.home_wallpaper;
      ImageSwitcher homeWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (homeWallpaper == null) {
        break missingId;
      }

      id = R.id.setup_wallpaper;
      TextView setupWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (setupWallpaper == null) {
        break missingId;
      }

      id = R.id.wallpapers_list;
      RecyclerView wallpapersList = ViewBindings.findChildViewById(rootView, id);
      if (wallpapersList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new WallpaperActivityBinding((ConstraintLayout) rootView, homeWallpaper,
          setupWallpaper, wallpapersList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
