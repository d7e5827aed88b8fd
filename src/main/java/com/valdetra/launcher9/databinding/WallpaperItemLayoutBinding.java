/*
 * Binds the wallpaper_item_layout, whose CardView root holds one required ImageView found by the
 * ID small_image. With a single child, bind checks it directly rather than stepping through a
 * labelled block. The outcome on failure is the same: a NullPointerException whose message names
 * the missing ID.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

public final class WallpaperItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView smallImage;

  private WallpaperItemLayoutBinding(@NonNull CardView rootView, @NonNull ImageView smallImage) {
    this.rootView = rootView;
    this.smallImage = smallImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. Attaching is done by addView, so attachToParent true
    // with a null parent throws.
    View root = inflater.inflate(R.layout.wallpaper_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperItemLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.small_image;
    ImageView smallImage = ViewBindings.findChildViewById(rootView, id);
    if (smallImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to CardView, so a layout rooted in another view type throws
    // ClassCastException.
    return new WallpaperItemLayoutBinding((CardView) rootView, smallImage);
  }
}
