/*
 * Fills the trip history card from two sources. The trip manager's listener is attached only
 * between onResume and onPause, and the main model's location is observed while the view lives.
 * Each location with an altitude shows the height and, measured against the previous one, the
 * slope.
 */
package com.valdetra.launcher9.style

import android.location.Location
import android.os.Bundle
import android.view.View
import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.R
import com.valdetra.launcher9.databinding.AutoStyleHostSpeedBinding
import com.valdetra.launcher9.utils.binding
import com.valdetra.manger.TripManager
import java.util.Locale
import kotlin.math.roundToInt
import syu.base.BaseFragment

/**
 * The car info card's trip history: distance, time and the speed chart from the trip figures; the
 * height and the slope (rise over run, %) from the positions the car reports with an altitude.
 */
class StyleHistoryTrip : BaseFragment(R.layout.auto_style_host_speed) {
    private val binding by binding(AutoStyleHostSpeedBinding::bind)

    /** The last position with an altitude: longitude, latitude, metres. */
    private var last: DoubleArray? = null

    private val listener = object : TripManager.SimpleTripListener() {
        override fun onUnitChanged(unit: Int) = binding.styleSpeedTripUnit.setText(distanceUnit(unit))

        override fun onMileageChanged(mileage: Float) = binding.styleSpeedTripValue.showDistance(mileage)

        override fun onDurationChanged(duration: Long) =
            showDuration(duration, binding.tripDurationHour, binding.tripDurationMin)

        override fun onSpeedListChanged(list: ArrayList<Int>) = binding.speedLineChart.showSpeeds(list)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arrays with fewer than three values are skipped and leave the previous position in
        // place.
        LauncherApplication.me.mainModel.mLocation.observe(viewLifecycleOwner) { l ->
            if (l.size < 3) return@observe
            binding.tripHeightValue.text = l[2].roundToInt().toString()
            last?.let { p ->
                val run = FloatArray(1).also { Location.distanceBetween(p[1], p[0], l[1], l[0], it) }[0]
                // A zero run, meaning the same position twice, keeps the old slope; a rise of 5 m
                // over 100 m shows 5.0.
                if (run > 0) binding.tripSlopeValue.text = "%.1f".format(Locale.US, (l[2] - p[2]) * 100 / run)
            }
            // Stored even when the slope was not updated, so the next slope is measured from here.
            last = l
        }
    }

    override fun onResume() {
        super.onResume()
        LauncherApplication.me.mTripManager.addOnTripListener(listener)
    }

    override fun onPause() {
        LauncherApplication.me.mTripManager.removeOnTripListener(listener)
        super.onPause()
    }
}
