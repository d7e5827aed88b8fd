/*
 * Wraps the auto_style_wallpaper layout, whose root is a CardView, and holds its title TextView
 * and a RecyclerView. The inflate overloads end in bind, which finds both children by ID and
 * throws naming the first one missing.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

public final class AutoStyleWallpaperBinding implements ViewBinding {
  /**
   * bind casts the given view to CardView, so a root of any other type throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final RecyclerView wallpapersList;

  /**
   * Private, so a binding exists only after bind has found both children.
   */
  private AutoStyleWallpaperBinding(@NonNull CardView rootView, @NonNull TextView dialogTitle,
      @NonNull RecyclerView wallpapersList) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.wallpapersList = wallpapersList;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoStyleWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoStyleWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies the LayoutParams type. When attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.auto_style_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoStyleWallpaperBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // dialog_title is checked before wallpapers_list. If both are missing, only dialog_title is
    // reported, because id still holds it at the first break.
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.wallpapers_list;
      RecyclerView wallpapersList = ViewBindings.findChildViewById(rootView, id);
      if (wallpapersList == null) {
        break missingId;
      }

      return new AutoStyleWallpaperBinding((CardView) rootView, dialogTitle, wallpapersList);
    }
    // getResourceName gives the package:id/entry name of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
