/*
 * Shows a dialog with a color wheel and a lightness slider that is kept in step with the vehicle
 * color held in the app view model. In onViewCreated the slider is linked to the wheel, the
 * LiveData is observed to push each stored color into both widgets, and the fragment registers as
 * the wheel's listener so that user changes are posted back to the same LiveData. onStart styles
 * and sizes the window before the dialog shows, and onResume copies the wheel's color into the
 * slider again after a short delay.
 */
package com.valdetra.launcher9.style

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import androidx.fragment.app.DialogFragment
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.OnColorChangedListener
import com.flask.colorpicker.OnColorSelectedListener
import com.flask.colorpicker.slider.LightnessSlider
import com.valdetra.launcher9.AppViewModel
import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.R

class ColorPicker(val confirmCallback: ((Boolean) -> Unit)? = null
) : DialogFragment(R.layout.color_picker), OnColorSelectedListener, OnColorChangedListener {
    private var colorPickerView: ColorPickerView? = null
    private var lightnessSlider: LightnessSlider? = null

    /**
     * Resolved lazily through the application's provider rather than a fragment scope, so the
     * color read and written here is that provider's instance.
     */
    private val appModel: AppViewModel by lazy {
        LauncherApplication.me.getViewModelProvider().get(
            AppViewModel::class.java
        )
    }

    override fun onStart() {
        if (dialog != null) {
            dialog?.window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                it.setDimAmount(0.2f)
            }
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            val lp = dialog!!.window!!.attributes
            dialog!!.window!!.attributes = lp
            // Width and height are the screen's pixel size multiplied by the values of two
            // dimension resources, which getDimension returns already scaled to pixels.
            dialog!!.window!!.setLayout(
                (dm.widthPixels * resources.getDimension(R.dimen.vechicle_color_dialog_h)).toInt(),
                (dm.heightPixels * resources.getDimension(R.dimen.vechicle_color_dialog_v)).toInt()
            )
        }
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        colorPickerView ?.let {
            // The slider is synced 200 ms after resume, on the looper of the thread that runs
            // onResume; if the wheel is still null, nothing is scheduled.
            Handler().postDelayed({
                lightnessSlider ?.setColor(it.selectedColor)
            }, 200)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        colorPickerView = view.findViewById(R.id.color_picker_view)
        lightnessSlider = view.findViewById(R.id.v_lightness_slider)
        lightnessSlider?.setColorPicker(colorPickerView)

        // Each stored color is applied to the slider and the wheel, so opening the picker shows
        // the current vehicle color.
        appModel.mVehicleColor.observe(viewLifecycleOwner){
            lightnessSlider ?.setColor(it)
            colorPickerView ?.setColor(it, true)
        }

        colorPickerView ?. addOnColorSelectedListener(this);
        colorPickerView ?. addOnColorChangedListener(this);
    }

    /**
     * Selecting and changing a color both post the same value, and postValue delivers it to
     * observers later on the main thread.
     */
    override fun onColorSelected(color: Int) {
        appModel.mVehicleColor.postValue(color)
    }

    override fun onColorChanged(color: Int) {
        appModel.mVehicleColor.postValue(color)
    }
}
