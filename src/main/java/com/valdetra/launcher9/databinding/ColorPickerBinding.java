/*
 * Binds the color_picker layout, a CardView root holding a ColorPickerView, a title TextView and a
 * LightnessSlider from the flask colorpicker library. bind looks the three up in order and either
 * returns a full binding or throws, naming the first one it cannot find.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.slider.LightnessSlider;
import com.valdetra.launcher9.R;

public final class ColorPickerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final TextView dialogTitle;

  /**
   * The slider is only held here; nothing in this class links it to colorPickerView, so any
   * pairing is up to the caller.
   */
  @NonNull
  public final LightnessSlider vLightnessSlider;

  private ColorPickerBinding(@NonNull CardView rootView, @NonNull ColorPickerView colorPickerView,
      @NonNull TextView dialogTitle, @NonNull LightnessSlider vLightnessSlider) {
    this.rootView = rootView;
    this.colorPickerView = colorPickerView;
    this.dialogTitle = dialogTitle;
    this.vLightnessSlider = vLightnessSlider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the return value the new root instead of
    // parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.color_picker_view;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.v_lightness_slider;
      LightnessSlider vLightnessSlider = ViewBindings.findChildViewById(rootView, id);
      if (vLightnessSlider == null) {
        break missingId;
      }

      // The cast requires a CardView at the top of the layout; a different root type throws
      // ClassCastException after all three lookups pass.
      return new ColorPickerBinding((CardView) rootView, colorPickerView, dialogTitle,
          vLightnessSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
