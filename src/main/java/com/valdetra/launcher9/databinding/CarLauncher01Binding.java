/*
 * Binds the car_launcher_01 layout, a LinearLayout root with two FragmentContainerView slots for a
 * main card and a side panel. bind checks both slots in order and builds the binding only when
 * both are present; otherwise it throws, naming the first missing one.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

public final class CarLauncher01Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView containerMainCard;

  @NonNull
  public final FragmentContainerView containerSide;

  /**
   * Fields are final and assigned once here, so a binding always refers to the same views as the
   * root it was built from.
   */
  private CarLauncher01Binding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView containerMainCard,
      @NonNull FragmentContainerView containerSide) {
    this.rootView = rootView;
    this.containerMainCard = containerMainCard;
    this.containerSide = containerSide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarLauncher01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarLauncher01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.car_launcher_01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarLauncher01Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_main_card;
      FragmentContainerView containerMainCard = ViewBindings.findChildViewById(rootView, id);
      if (containerMainCard == null) {
        break missingId;
      }

      id = R.id.container_side;
      FragmentContainerView containerSide = ViewBindings.findChildViewById(rootView, id);
      if (containerSide == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; the lookups above check only its
      // children.
      return new CarLauncher01Binding((LinearLayout) rootView, containerMainCard, containerSide);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // The exception raised is a NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
