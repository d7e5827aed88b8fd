/*
 * Wraps a view inflated from the bt_number_bar layout and exposes only its ConstraintLayout root.
 * Both inflate overloads end in bind, which can also wrap a root the caller already has.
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

public final class BtNumberBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private BtNumberBarBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtNumberBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtNumberBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets the parent supply layout params without
    // attaching the view. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bt_number_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtNumberBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new BtNumberBarBinding((ConstraintLayout) rootView);
  }
}
