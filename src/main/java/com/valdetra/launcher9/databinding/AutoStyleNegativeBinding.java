/*
 * Wraps the auto_style_negative layout, whose root is a ConstraintLayout with no child views
 * referenced, so the binding holds only the root.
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

public final class AutoStyleNegativeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AutoStyleNegativeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoStyleNegativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoStyleNegativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build LayoutParams of the
    // parent's type, while attaching is done separately below.
    View root = inflater.inflate(R.layout.auto_style_negative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoStyleNegativeBinding bind(@NonNull View rootView) {
    // Null is rejected with a NullPointerException whose message is rootView. A root of another
    // type fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AutoStyleNegativeBinding((ConstraintLayout) rootView);
  }
}
