/*
 * Binds auto_style_host_carinfo: a ConstraintLayout root holding a JIndicator, a
 * NestedScrollableHost and a ViewPager2, looked up under indicator, style_info_scroll_host and
 * viewPager in that order. Both inflate overloads end in bind, which returns the binding only if
 * all three are found. Otherwise it throws a NullPointerException with the resource name of the
 * first one missing.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valdetra.launcher9.R;
import com.valdetra.launcher9.views.JIndicator;

import qin.widgets.NestedScrollableHost;

public final class AutoStyleHostCarinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JIndicator indicator;

  @NonNull
  public final NestedScrollableHost styleInfoScrollHost;

  @NonNull
  public final ViewPager2 viewPager;

  private AutoStyleHostCarinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull JIndicator indicator, @NonNull NestedScrollableHost styleInfoScrollHost,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.styleInfoScrollHost = styleInfoScrollHost;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoStyleHostCarinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoStyleHostCarinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToRoot is false so the returned view is the
    // inflated root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.auto_style_host_carinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoStyleHostCarinfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.indicator;
      // The found view must be a JIndicator or a subclass; a view of another class under this id
      // fails the assignment with ClassCastException, not the null check.
      JIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.style_info_scroll_host;
      // Same rule for NestedScrollableHost: the view under style_info_scroll_host must be of that
      // class.
      NestedScrollableHost styleInfoScrollHost = ViewBindings.findChildViewById(rootView, id);
      if (styleInfoScrollHost == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a ConstraintLayout or this
      // cast throws.
      return new AutoStyleHostCarinfoBinding((ConstraintLayout) rootView, indicator,
          styleInfoScrollHost, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
