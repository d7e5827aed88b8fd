/*
 * Wraps the bt_dailler layout, whose root is a ConstraintLayout, and holds twelve required Button
 * references. Both inflate overloads end in bind, which also accepts an already inflated view.
 * bind looks the twelve buttons up once and builds the immutable holder only when all are present;
 * otherwise it throws naming the first missing ID.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

public final class BtDaillerBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot. bind casts the given view to ConstraintLayout, so any
   * other root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields follow text sort order of the IDs, so button is followed by button10 through button12
   * and then button2. bind looks them up in this same order, so a missing button2 is reported only
   * after button10 to button12 have been found.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final Button button10;

  @NonNull
  public final Button button11;

  @NonNull
  public final Button button12;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button button7;

  @NonNull
  public final Button button8;

  @NonNull
  public final Button button9;

  /**
   * All twelve parameters are Button, so the order of the arguments is the only thing tying each
   * view to its field. A swap here or in bind would bind the wrong button without any error.
   */
  private BtDaillerBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull Button button10, @NonNull Button button11, @NonNull Button button12,
      @NonNull Button button2, @NonNull Button button3, @NonNull Button button4,
      @NonNull Button button5, @NonNull Button button6, @NonNull Button button7,
      @NonNull Button button8, @NonNull Button button9) {
    this.rootView = rootView;
    this.button = button;
    this.button10 = button10;
    this.button11 = button11;
    this.button12 = button12;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without parent-derived LayoutParams.
   */
  @NonNull
  public static BtDaillerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtDaillerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false only so the inflater can build matching
    // LayoutParams; attaching is done separately below.
    View root = inflater.inflate(R.layout.bt_dailler, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    // The root is added before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose descendants carry these twelve IDs. The root must be a
   * ConstraintLayout for the final cast.
   */
  @NonNull
  public static BtDaillerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing button. For example,
    // if button5 is absent, button, button10 to button12, button2, button3 and button4 are found
    // first, and the exception names button5.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button10;
      Button button10 = ViewBindings.findChildViewById(rootView, id);
      if (button10 == null) {
        break missingId;
      }

      id = R.id.button11;
      Button button11 = ViewBindings.findChildViewById(rootView, id);
      if (button11 == null) {
        break missingId;
      }

      id = R.id.button12;
      Button button12 = ViewBindings.findChildViewById(rootView, id);
      if (button12 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button5;
      Button button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button6;
      Button button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button7;
      Button button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.button8;
      Button button8 = ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.button9;
      Button button9 = ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The root is cast only here, so a
      // missing button is reported before a wrong root type.
      return new BtDaillerBinding((ConstraintLayout) rootView, button, button10, button11, button12,
          button2, button3, button4, button5, button6, button7, button8, button9);
    }
    // getResourceName converts the numeric ID into its package:id/entry name, for example ending
    // in id/button5, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
