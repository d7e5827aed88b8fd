/*
 * Builds the style settings screen. A switch reads and writes the shared auto-trip paging flag, a
 * title tap opens a settable fragment, and a color button shows the vehicle color. Color values
 * flow from the application-scoped AppViewModel into a rounded swatch drawn as that button's
 * background. Tapping the button opens a color picker dialog.
 */
package com.valdetra.launcher9.style

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.Switch
import androidx.fragment.app.Fragment
import com.valdetra.launcher9.AppViewModel
import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.R
import com.valdetra.utils.BitmapUtils
import syu.base.BaseFragment

class StyleSettings : BaseFragment(R.layout.auto_style_host_info_settings) {

    /**
     * Taken from the application's view model provider, so this screen shares the instance that
     * StyleWebHmi observes.
     */
    private val appModel: AppViewModel by lazy {
        LauncherApplication.me.getViewModelProvider()
            .get(AppViewModel::class.java)
    }

    /**
     * This is the target opened by the title click; while it is null the click does nothing.
     */
    var fragment: Fragment? = null

    var mVehicleColor: ImageButton? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val autoTrip = view.findViewById<Switch>(R.id.style_settings_auto)
        with(autoTrip) {
            // A null value counts as on, so the switch starts checked unless the flag is
            // explicitly false.
            this?.isChecked = (appModel.mTripAutoPager.value != false)
            this?.setOnCheckedChangeListener { compoundButton, isChecked ->
                appModel.mTripAutoPager.postValue(isChecked)
            }
        }

        view.findViewById<View>(R.id.style_settings_title).setOnClickListener {
            fragment?.apply {
                startFragmentWithAnimator(
                    this@StyleSettings, this,
                    R.anim.fade_enter, R.anim.fade_exit
                )
            }
        }

        // 车身颜色
        mVehicleColor = view.findViewById(R.id.vehicle_color_tv)
        appModel.mVehicleColor.let {
            it.observe(viewLifecycleOwner) { color ->
                val width = resources.getDimension(R.dimen.vechicle_color_h)
                val height = resources.getDimension(R.dimen.vechicle_color_v)
                val radius = resources.getDimension(R.dimen.card_layout_cardCornerRadius)

                // Fills a bitmap of the dimen width and height with the color, then rounds its
                // corners with the card corner radius before it becomes the background.
                val bitmap = BitmapUtils.createColorBitmap(width, height, color)
                bitmap.run {
                    mVehicleColor?.background =
                        BitmapDrawable(BitmapUtils.filletBitmap(this, width, height, radius))
                }
            }
        }

        with(mVehicleColor) {
            this?.setOnClickListener { showChooseColorDialog() }
        }
    }

    fun showChooseColorDialog() {
        ColorPicker(){
        }.show(
            requireActivity().supportFragmentManager, "Confirm")
    }

}
