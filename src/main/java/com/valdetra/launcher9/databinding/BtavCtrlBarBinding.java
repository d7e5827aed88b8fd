/*
 * Holds the root of the btav_ctrl_bar layout, which has no children bound here, so the binding is
 * just its ConstraintLayout root. inflate creates the view and hands it to bind.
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

public final class BtavCtrlBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private BtavCtrlBarBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtavCtrlBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with no parent: the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtavCtrlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.btav_ctrl_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtavCtrlBarBinding bind(@NonNull View rootView) {
    // Guards against a caller that ignores the NonNull annotation and passes null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BtavCtrlBarBinding((ConstraintLayout) rootView);
  }
}
