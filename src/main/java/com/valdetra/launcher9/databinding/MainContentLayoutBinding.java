/*
 * Holds typed references to the views of the main_content_layout resource, so callers reach them
 * without repeated id lookups. Both inflate overloads inflate that layout and hand its root to
 * bind. bind looks up eleven descendants by id, treats the root itself as slideLayout, and builds
 * the instance through the private constructor. Any absent descendant stops construction with an
 * exception naming its id, so every public field is non-null once an instance exists.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

/**
 * Instances cannot change: every field is final and set once in the constructor, and the
 * constructor is private, so bind is the only way to create one.
 */
public final class MainContentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout mainCard;

  @NonNull
  public final RadioButton modeBtav;

  @NonNull
  public final RadioButton modeMusic;

  @NonNull
  public final RadioButton modeRadio;

  @NonNull
  public final RadioButton modeThird;

  @NonNull
  public final FragmentContainerView pipContent;

  /**
   * This view is not found by id but taken from the root passed to bind, so it and getRoot always
   * refer to the same view.
   */
  @NonNull
  public final FrameLayout slideLayout;

  @NonNull
  public final FragmentContainerView widgetHeader;

  @NonNull
  public final LinearLayout widgetLayout;

  @NonNull
  public final FragmentContainerView widgetMain;

  @NonNull
  public final RadioGroup widgetModes;

  @NonNull
  public final CardView widgetsCard;

  private MainContentLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout mainCard,
      @NonNull RadioButton modeBtav, @NonNull RadioButton modeMusic, @NonNull RadioButton modeRadio,
      @NonNull RadioButton modeThird, @NonNull FragmentContainerView pipContent,
      @NonNull FrameLayout slideLayout, @NonNull FragmentContainerView widgetHeader,
      @NonNull LinearLayout widgetLayout, @NonNull FragmentContainerView widgetMain,
      @NonNull RadioGroup widgetModes, @NonNull CardView widgetsCard) {
    this.rootView = rootView;
    this.mainCard = mainCard;
    this.modeBtav = modeBtav;
    this.modeMusic = modeMusic;
    this.modeRadio = modeRadio;
    this.modeThird = modeThird;
    this.pipContent = pipContent;
    this.slideLayout = slideLayout;
    this.widgetHeader = widgetHeader;
    this.widgetLayout = widgetLayout;
    this.widgetMain = widgetMain;
    this.widgetModes = widgetModes;
    this.widgetsCard = widgetsCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has nothing to build the root's layout parameters from,
    // so the caller supplies them when adding the view to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would otherwise return the
    // parent instead of the layout's own root, which bind needs. The parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.main_content_layout, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainContentLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below, reporting its id.
    int id;
    // The block only returns on success, so code after it runs only after a break, with id holding
    // the last id tried. For example, if main_card exists but mode_btav does not, id is
    // R.id.mode_btav at the break and no later views are searched.
    missingId: {
      id = R.id.main_card;
      // findChildViewById searches below rootView, not the root itself. If the view with this id
      // has another class, the typed assignment throws ClassCastException.
      LinearLayout mainCard = ViewBindings.findChildViewById(rootView, id);
      if (mainCard == null) {
        break missingId;
      }

      id = R.id.mode_btav;
      RadioButton modeBtav = ViewBindings.findChildViewById(rootView, id);
      if (modeBtav == null) {
        break missingId;
      }

      id = R.id.mode_music;
      RadioButton modeMusic = ViewBindings.findChildViewById(rootView, id);
      if (modeMusic == null) {
        break missingId;
      }

      id = R.id.mode_radio;
      RadioButton modeRadio = ViewBindings.findChildViewById(rootView, id);
      if (modeRadio == null) {
        break missingId;
      }

      id = R.id.mode_third;
      RadioButton modeThird = ViewBindings.findChildViewById(rootView, id);
      if (modeThird == null) {
        break missingId;
      }

      id = R.id.pip_content;
      FragmentContainerView pipContent = ViewBindings.findChildViewById(rootView, id);
      if (pipContent == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups, so a root that is not a FrameLayout
      // fails with ClassCastException even when later views are absent.
      FrameLayout slideLayout = (FrameLayout) rootView;

      id = R.id.widget_header;
      FragmentContainerView widgetHeader = ViewBindings.findChildViewById(rootView, id);
      if (widgetHeader == null) {
        break missingId;
      }

      id = R.id.widget_layout;
      LinearLayout widgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetLayout == null) {
        break missingId;
      }

      id = R.id.widget_main;
      FragmentContainerView widgetMain = ViewBindings.findChildViewById(rootView, id);
      if (widgetMain == null) {
        break missingId;
      }

      id = R.id.widget_modes;
      RadioGroup widgetModes = ViewBindings.findChildViewById(rootView, id);
      if (widgetModes == null) {
        break missingId;
      }

      id = R.id.widgets_card;
      CardView widgetsCard = ViewBindings.findChildViewById(rootView, id);
      if (widgetsCard == null) {
        break missingId;
      }

      // Casting rootView again yields the same object already stored as slideLayout.
      return new MainContentLayoutBinding((FrameLayout) rootView, mainCard, modeBtav, modeMusic,
          modeRadio, modeThird, pipContent, slideLayout, widgetHeader, widgetLayout, widgetMain,
          widgetModes, widgetsCard);
    }
    // getResourceName returns the full package:type/entry name, so the message ends with something
    // like id/widgets_card rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never get a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
