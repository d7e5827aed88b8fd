/*
 * Gives typed access to the icon, message and name views of one inflated
 * auto_style_host_device_item layout. Both inflate overloads end in bind, and a caller can also
 * pass an already inflated root straight to bind. bind either returns a binding with all three
 * fields set or throws.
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

public final class AutoStyleHostDeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView funcIcon;

  @NonNull
  public final TextView funcMsg;

  @NonNull
  public final TextView funcName;

  private AutoStyleHostDeviceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView funcIcon, @NonNull TextView funcMsg, @NonNull TextView funcName) {
    this.rootView = rootView;
    this.funcIcon = funcIcon;
    this.funcMsg = funcMsg;
    this.funcName = funcName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoStyleHostDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoStyleHostDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build layout params, and attaching is
    // done by hand below. So attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.auto_style_host_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoStyleHostDeviceItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so breaking out of this block leaves it at the first
    // missing view, the one the exception message names.
    missingId: {
      id = R.id.func_icon;
      ImageView funcIcon = ViewBindings.findChildViewById(rootView, id);
      if (funcIcon == null) {
        break missingId;
      }

      id = R.id.func_msg;
      TextView funcMsg = ViewBindings.findChildViewById(rootView, id);
      if (funcMsg == null) {
        break missingId;
      }

      id = R.id.func_name;
      TextView funcName = ViewBindings.findChildViewById(rootView, id);
      if (funcName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AutoStyleHostDeviceItemBinding((ConstraintLayout) rootView, funcIcon, funcMsg,
          funcName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
