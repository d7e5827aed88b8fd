/*
 * Binds auto_style_host_container, whose root is itself a FragmentContainerView. bind performs no
 * id lookups and exposes that one view twice, as getRoot() and as container.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.valdetra.launcher9.R;

public final class AutoStyleHostContainerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView container;

  private AutoStyleHostContainerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoStyleHostContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoStyleHostContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the inflated FragmentContainerView rather than
    // parent.
    View root = inflater.inflate(R.layout.auto_style_host_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoStyleHostContainerBinding bind(@NonNull View rootView) {
    // The null check stands in for id lookups; a null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root itself, so both fields point at one view; a root of another class
    // throws ClassCastException here.
    FragmentContainerView container = (FragmentContainerView) rootView;

    return new AutoStyleHostContainerBinding((FragmentContainerView) rootView, container);
  }
}
