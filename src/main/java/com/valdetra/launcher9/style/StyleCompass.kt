/*
 * Shows a compass with the current bearing and its direction name, plus optional latitude and
 * longitude readouts in degrees, minutes and seconds. A trip listener is attached to the
 * application's TripManager only between onResume and onPause, and it writes into the view on each
 * bearing change. Location values come from the application-wide MainModel and are observed for
 * the view's lifecycle. Two buttons open a settings fragment and start an activity by package
 * name.
 */
package com.valdetra.launcher9.style

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.R
import com.valdetra.launcher9.views.CompassView
import com.valdetra.manger.TripManager
import com.valdetra.manger.module.main.MainModel
import com.valdetra.utils.ActivityUtils
import kotlin.math.abs
import syu.base.BaseFragment

class StyleCompass : BaseFragment(R.layout.auto_style_host_compass) {

    val mBearingName by lazy {
        resources.getStringArray(R.array.direction)
    }
    /**
     * Built once with this fragment stored in its fragment field; the same instance is reused on
     * every settings button click.
     */
    val settingsFragment: StyleSettings = StyleSettings().apply {
        fragment = this@StyleCompass
    }
    val mainModel by lazy {
        LauncherApplication.me.getViewModelProvider().get(MainModel::class.java)
    }
    var mLatitudeTv: TextView? = null
    var mLongitudeTv: TextView? = null
    val mListener = object : TripManager.SimpleTripListener() {
        override fun onBearingChanged(bearing: Int) {
            // CompassView gets the raw value, and only the text below is wrapped; one step covers
            // inputs from -360 up to 719.
            var bearing = bearing
            requireView().findViewById<CompassView>(R.id.compass_info).setBearing(bearing)
            if (bearing >= 360) {
                bearing -= 360
            } else if (bearing < 0) {
                bearing += 360
            }
            // Pick the direction name of the 45° sector around the bearing
            val index = ((bearing + 22.5) / 45f).toInt()
            // For example 100° gives (100 + 22.5) / 45 = 2.72, so index 2; 350° gives 8, which the
            // modulo wraps to 0 when the array holds eight names.
            requireView().findViewById<TextView>(R.id.compass_bearing_title).text =
                mBearingName[index % mBearingName.size] + "    " + bearing + "°"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the first direction name at 0° until the first bearing event arrives.
        requireView().findViewById<TextView>(R.id.compass_bearing_title).text =
            mBearingName[0] + "    0°"
        view.findViewById<View>(R.id.trip_settings_btn)?.setOnClickListener {
            startFragmentWithAnimator(this, settingsFragment, R.anim.fade_enter, R.anim.fade_exit)
        }
        view.findViewById<View>(R.id.trip_record_btn)?.setOnClickListener {
            ActivityUtils.startActivitySafely(
                requireContext(),
                "com.valdetra.vehiclehistory"
            )
        }
        // The observer is registered only if at least one coordinate TextView is set when the view
        // is created.
        if (mLatitudeTv != null || mLongitudeTv != null) {
            // Show longitude and latitude as degrees, minutes and seconds
            mainModel.mLocation.observe(viewLifecycleOwner) { l ->
                val lon = l[0]
                // Truncation splits decimal degrees into D°M'S″: 116.3975 gives 116°, 0.3975 * 60
                // = 23.85 so 23', and 0.85 * 60 = 51″. Only the degrees carry a west or south sign.
                val d = lon.toInt()
                val m = (abs(lon - d) * 60).toInt()
                val s = (abs(lon - d) * 60 - m) * 60
                mLongitudeTv?.text = getString(R.string.trip_longitude_title) +
                        ":" + d + "°" + m + "'" + s.toInt() + "″"
                val latitude = l[1]
                val d2 = latitude.toInt()
                val m2 = (abs(latitude - d2) * 60).toInt()
                val s2 = (abs(latitude - d2) * 60 - m2) * 60
                mLatitudeTv?.text = getString(R.string.trip_latitude_title) +
                        ":" + d2 + "°" + m2 + "'" + s2.toInt() + "″"
            }
        }
    }

    override fun onResume() {
        // Added here and removed in onPause, so onBearingChanged only runs while the fragment is
        // resumed and requireView has a view to return.
        LauncherApplication.me.mTripManager.addOnTripListener(mListener)
        super.onResume()
    }

    override fun onPause() {
        LauncherApplication.me.mTripManager.removeOnTripListener(mListener)
        super.onPause()
    }
}
