/*
 * Wraps the car_launcher_02 layout and exposes only its ConstraintLayout root, since no children
 * are bound here. Callers can inflate a fresh view or bind an existing root.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdetra.launcher9.R;

public final class CarLauncher02Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CarLauncher02Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarLauncher02Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent, nothing is attached and the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarLauncher02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.car_launcher_02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarLauncher02Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type makes this cast throw ClassCastException.
    return new CarLauncher02Binding((ConstraintLayout) rootView);
  }
}
