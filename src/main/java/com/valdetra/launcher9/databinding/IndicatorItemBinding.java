/*
 * Binds the indicator_item layout, whose root is itself an ImageView, so the root and
 * indicatorIcon fields end up as the same view object.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdetra.launcher9.R;

public final class IndicatorItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same reference as rootView, so changing one changes the view that getRoot returns.
   */
  @NonNull
  public final ImageView indicatorIcon;

  private IndicatorItemBinding(@NonNull ImageView rootView, @NonNull ImageView indicatorIcon) {
    this.rootView = rootView;
    this.indicatorIcon = indicatorIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static IndicatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.indicator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorItemBinding bind(@NonNull View rootView) {
    // No child lookup runs, so the only check is for a null root; a root that is not an ImageView
    // fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The icon is the root itself, not a child found by id.
    ImageView indicatorIcon = (ImageView) rootView;

    return new IndicatorItemBinding((ImageView) rootView, indicatorIcon);
  }
}
