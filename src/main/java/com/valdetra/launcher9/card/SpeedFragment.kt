/*
 * Shows the live vehicle speed and its unit, taken from the application-wide trip manager, and
 * plays an animation while the vehicle moves. The listener is added in onResume and removed in
 * onPause, so callbacks arrive only while the fragment is resumed. Each callback writes straight
 * into the view binding.
 */
package com.valdetra.launcher9.card

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.R
import com.valdetra.launcher9.databinding.FragmentSpeedBinding
import com.valdetra.launcher9.utils.binding
import com.valdetra.manger.TripManager
import syu.base.BaseFragment

class SpeedFragment : BaseFragment(R.layout.fragment_speed) {
    private val binding by binding(FragmentSpeedBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    override fun onResume() {
        super.onResume()

        LauncherApplication.me.mTripManager.addOnTripListener(mListener)
    }

    override fun onPause() {
        super.onPause()
        LauncherApplication.me.mTripManager.removeOnTripListener(mListener)
    }

    /**
     * Listener held in a field so that the same object is both added and removed.
     */
    val mListener = object : TripManager.SimpleTripListener() {
        override fun onSpeedChanged(speed: Int) {
            binding.tvSpeed.text = speed.toString()
            (binding.animSpeed.background as? AnimationDrawable)?.let {
                // The isRunning checks stop repeated start or stop calls on every reading. A
                // negative speed matches neither branch, so the animation keeps its current state.
                if (speed > 0 && !it.isRunning) {
                    it.start()
                } else if (speed == 0 && it.isRunning) {
                    it.stop()
                }
            }
        }

        override fun onUnitChanged(unit: Int) {
            // Unit 1 selects mi/h. Any other value, 0 included, falls back to km/h.
            val unitName: CharSequence = if (unit == 1) {
                getText(R.string.speed_unit_mi_h)
            } else {
                getText(R.string.speed_unit_km_h)
            }
            binding.tvSpeedUnit.text = unitName
        }

    }
}
