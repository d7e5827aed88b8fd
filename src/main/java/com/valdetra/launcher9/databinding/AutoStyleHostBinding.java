/*
 * Binds auto_style_host, whose ConstraintLayout root must contain a FragmentContainerView with id
 * app_fragment and a ViewPager2 with id viewPager. inflate builds the tree, optionally adds it to
 * a parent, then hands it to bind. bind checks those two ids in that order and throws a
 * NullPointerException naming the first absent one.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valdetra.launcher9.R;

public final class AutoStyleHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView appFragment;

  @NonNull
  public final ViewPager2 viewPager;

  private AutoStyleHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView appFragment, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appFragment = appFragment;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoStyleHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoStyleHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated view, not parent; attaching
    // happens by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.auto_style_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoStyleHostBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If both ids are absent only app_fragment is reported, since its check runs first.
      id = R.id.app_fragment;
      FragmentContainerView appFragment = ViewBindings.findChildViewById(rootView, id);
      if (appFragment == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new AutoStyleHostBinding((ConstraintLayout) rootView, appFragment, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
