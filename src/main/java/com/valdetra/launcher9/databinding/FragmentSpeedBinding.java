/*
 * Binds the fragment_speed layout: an ImageView and two TextViews under a ConstraintLayout root,
 * named for a speed animation, a speed value and its unit. bind finds them in that order and
 * returns a binding only when all three are present; otherwise it throws with the first missing
 * id.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

public final class FragmentSpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This class starts no animation; it only holds the view.
   */
  @NonNull
  public final ImageView animSpeed;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedUnit;

  private FragmentSpeedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView animSpeed,
      @NonNull TextView tvSpeed, @NonNull TextView tvSpeedUnit) {
    this.rootView = rootView;
    this.animSpeed = animSpeed;
    this.tvSpeed = tvSpeed;
    this.tvSpeedUnit = tvSpeedUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not parent, because attachToRoot is false; the optional addView
    // below attaches it.
    View root = inflater.inflate(R.layout.fragment_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeedBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it still holds the id that came back null.
    int id;
    missingId: {
      id = R.id.anim_speed;
      ImageView animSpeed = ViewBindings.findChildViewById(rootView, id);
      if (animSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed_unit;
      TextView tvSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedUnit == null) {
        break missingId;
      }

      return new FragmentSpeedBinding((ConstraintLayout) rootView, animSpeed, tvSpeed, tvSpeedUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing tv_speed_unit yields a message ending with its resource name, after
    // anim_speed and tv_speed were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
