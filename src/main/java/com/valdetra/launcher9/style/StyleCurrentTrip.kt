package com.valdetra.launcher9.style

import android.graphics.Color
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.R
import com.valdetra.launcher9.databinding.AutoStyleHostTripBinding
import com.valdetra.launcher9.utils.binding
import com.valdetra.manger.TripManager
import java.util.Locale
import syu.base.BaseFragment

/** The car info card's current trip: distance, time, average and top speed, and the speed chart. */
class StyleCurrentTrip : BaseFragment(R.layout.auto_style_host_trip) {
    private val binding by binding(AutoStyleHostTripBinding::bind)

    /** The top of the speeds the trip listener has given. */
    private var top = 0

    private val listener = object : TripManager.SimpleTripListener() {
        override fun onUnitChanged(unit: Int) {
            binding.styleTripCurrentUnit.setText(distanceUnit(unit))
            binding.styleSpeedAverageUnit.setText(speedUnit(unit))
            binding.styleSpeedCurrentUnit.setText(speedUnit(unit))
        }

        override fun onMileageChanged(mileage: Float) = binding.tripValue.showDistance(mileage)

        override fun onDurationChanged(duration: Long) =
            showDuration(duration, binding.tripDurationHour, binding.tripDurationMin)

        override fun onAverageSpeedChanged(speed: Int) {
            binding.averageSpeedValue.text = speed.toString()
        }

        override fun onSpeedListChanged(list: ArrayList<Int>) {
            // The top only rises: an empty list keeps it, and only a new fragment starts again at
            // 0.
            top = maxOf(top, list.maxOrNull() ?: 0)
            binding.maxSpeedValue.text = top.toString()
            binding.tripLineChart.showSpeeds(list)
        }
    }

    override fun onResume() {
        super.onResume()
        // Trip figures come only while the page is resumed. Changes made while it is paused show
        // at the next report.
        LauncherApplication.me.mTripManager.addOnTripListener(listener)
    }

    override fun onPause() {
        LauncherApplication.me.mTripManager.removeOnTripListener(listener)
        super.onPause()
    }
}

/** Unit 1 is miles, any other kilometres. */
internal fun distanceUnit(unit: Int) = if (unit == 1) R.string.trip_unit_mi else R.string.trip_unit_km

/**
 * Same rule as distanceUnit: 1 is miles per hour, any other value km/h.
 */
internal fun speedUnit(unit: Int) = if (unit == 1) R.string.speed_unit_mi_h else R.string.speed_unit_km_h

internal fun TextView.showDistance(distance: Float) {
    // Locale.US keeps a dot as the decimal sign. 3.14159 shows "3.14".
    text = "%.2f".format(Locale.US, distance)
}

/** The duration (ms) in whole hours and the minutes past them. */
internal fun showDuration(duration: Long, hours: TextView, minutes: TextView) {
    // Whole minutes, the rest dropped. 5,430,000 ms is 90 min, shown as "01" and "30". Hours go
    // past two digits when needed.
    val min = duration / 60_000
    hours.text = "%02d".format(Locale.US, min / 60)
    minutes.text = "%02d".format(Locale.US, min % 60)
}

/**
 * The speeds, the newest at the left, filled below; the axis goes to 10 above the top speed once
 * that passes its first 100 and does not shrink again.
 */
internal fun LineChart.showSpeeds(speeds: List<Int>) {
    xAxis.isEnabled = false
    axisRight.isEnabled = false
    axisLeft.textColor = Color.WHITE
    // The maximum never drops. A peak of 120 sets 130, and a later peak of 80 keeps 130.
    axisLeft.mAxisMaximum = maxOf(axisLeft.mAxisMaximum, (speeds.maxOrNull() ?: 0) + 10f)
    // The list's last speed gets x 0, the first the highest x.
    val entries = speeds.reversed().mapIndexed { i, speed -> Entry(i.toFloat(), speed.toFloat()) }
    // Each call replaces the chart's data and does not add to it.
    data = LineData(LineDataSet(entries, "speed").apply { setDrawFilled(true) })
}
