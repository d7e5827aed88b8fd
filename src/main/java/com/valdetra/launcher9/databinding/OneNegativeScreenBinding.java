/*
 * Wraps the one_negative_screen layout and holds only its ConstraintLayout root, because no child
 * views are looked up. Both inflate overloads build the view tree and hand it to bind, which
 * checks for null and casts.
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

public final class OneNegativeScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private OneNegativeScreenBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneNegativeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneNegativeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still applies the parent's layout parameters but returns
    // the layout root rather than the parent, which is what bind needs. A true attachToParent with
    // a null parent fails in addView.
    View root = inflater.inflate(R.layout.one_negative_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneNegativeScreenBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OneNegativeScreenBinding((ConstraintLayout) rootView);
  }
}
