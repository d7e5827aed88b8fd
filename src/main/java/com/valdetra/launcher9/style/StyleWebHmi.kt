/*
 * Hosts a web page as the vehicle HMI and passes LiveData and trip events into it as named script
 * messages. Once the view exists, the page is loaded and this window registers as its receiver.
 * onReceive then reacts to engine_state events from the page. On onLoad it starts vehicle color
 * updates. On onStart it adds the front door observers and the trip listener and pushes the
 * current color. On onDestroy it drops the trip listener. All outgoing data goes through
 * sendMessage2JsScript on mWebView, which is null-checked each time. The fragment's onDestroy
 * removes both the trip listener and the receiver registration.
 */
package com.valdetra.launcher9.style

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.valdetra.hmi.BaseHmiWindow
import com.valdetra.hmi.Info
import com.valdetra.hmi.InfoManager
import com.valdetra.launcher9.AppViewModel
import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.R
import com.valdetra.manger.TripManager
import com.valdetra.manger.module.main.MainModel
import com.valdetra.manger.module.vehicle.VehicleModel

class StyleWebHmi : BaseHmiWindow() {

    private val appModel: AppViewModel by lazy {
        LauncherApplication.me.getViewModelProvider()
            .get(AppViewModel::class.java)
    }

    private val vehicleModel: VehicleModel by lazy {
        LauncherApplication.me.getViewModelProvider()
            .get(VehicleModel::class.java)
    }

    val mainModel: MainModel by lazy {
        LauncherApplication.me.getViewModelProvider()
            .get(MainModel::class.java)
    }

    private val infoManager: InfoManager by lazy {
        InfoManager.getManager()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registration happens only when mWebView exists, which matches the null check used when
        // unregistering in onDestroy.
        mWebView?.let {
            it.loadData("file:///android_asset/hmi/index.html")
            infoManager.registerJsInfoReceiver(it, this)
        }
    }

    override fun onDestroy() {
        // The trip listener is removed here as well, so it does not outlive the window when the
        // page never sent its own onDestroy event.
        LauncherApplication.me.mTripManager.removeOnTripListener(mListener)
        mWebView?.let {
            infoManager.unregisterJsInfoReceiver(it, this)
        }
        super.onDestroy()
    }

    override fun onResume() {
        Log.e("Hmi", "====>> onResume " + mWebView)
        super.onResume()
    }

    override fun onPause() {
        Log.e("Hmi", "====>> onPause " + mWebView)
        super.onPause()
    }

    override fun onDetach() {
        Log.e("Hmi", "====>> onDetach ")
        super.onDetach()
    }

    override fun onDestroyView() {
        Log.e("Hmi", "====>> onDestroyView")
        super.onDestroyView()
    }

    override fun onReceive(info: Info) {
        Log.e("Hmi", "====>> onReceive info: $info ")
        info.let {
            when (it.event) {
                "engine_state" -> {
                    when (it.value) {
                        "onLoad" -> {
                            // Tied to viewLifecycleOwner, so LiveData drops this observer when the
                            // view is destroyed.
                            appModel.mVehicleColor.observe(
                                viewLifecycleOwner,
                                mColorHandler
                            )
                        }
                        "onStart" -> {
                            vehicleModel.mDoorLf.observe(
                                viewLifecycleOwner,
                                mDoorFl
                            )
                            vehicleModel.mDoorRf.observe(
                                viewLifecycleOwner,
                                mDoorFr
                            )
                            LauncherApplication.me.mTripManager.addOnTripListener(mListener)
                            // Pushes the color already held, if any, so the page has it as soon as
                            // it starts; with no value yet nothing is sent.
                            appModel.mVehicleColor.value?.run {
                                fixColor(this)
                            }
                        }
                        "onDestroy" -> {
                            LauncherApplication.me.mTripManager.removeOnTripListener(
                                mListener
                            )
                        }
                        "onEnable" -> {}
                        "onDisable" -> {}
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Declared as a property, so it is created with the window and the same instance is both added
     * to and removed from the trip manager.
     */
    private val mListener = object :
        TripManager.SimpleTripListener() {

        var sUnit: String = ""

        override fun onSpeedChanged(speed: Int) {
            mWebView?.sendMessage2JsScript("vehicle_speed", speed.toString())
        }

        override fun onUnitChanged(unit: Int) {
            // A unit code of 1 maps to the miles label, and every other code maps to kilometers.
            sUnit = if (unit == 1) {
                resources.getString(R.string.speed_unit_mi_h)
            } else {
                resources.getString(R.string.speed_unit_km_h)
            }
            mWebView?.sendMessage2JsScript("vehicle_speed_unit", sUnit)
        }

    }

    /**
     * Each door flag becomes an open or close message for the front left door; the front right
     * observer below does the same with the _fr suffix.
     */
    private val mDoorFl = Observer<Boolean> {
        mWebView?.sendMessage2JsScript(
            "vehicle_door",
            if (it) "open_fl" else "close_fl"
        )
    }

    private val mDoorFr = Observer<Boolean> {
        mWebView?.sendMessage2JsScript(
            "vehicle_door", if (it) "open_fr" else "close_fr"
        )
    }

    private val mColorHandler = Observer<Int> {
        fixColor(it)
    }

    // Sends an ARGB color to the page as #RRGGBBAA
    private fun fixColor(color: Int) {
        // Masking after each arithmetic shift keeps only one byte, so colors with a high alpha bit
        // still give values from 0 to 255. For 0x80FF0000 this yields alpha 128, red 255, and
        // green and blue 0, which is sent as #FF000080.
        val alpha = (color shr 24) and 0xFF
        val red = (color shr 16) and 0xFF
        val green = (color shr 8) and 0xFF
        val blue = color and 0xFF
        mWebView?.run {
            val sColor = String.format("#%02X%02X%02X%02X", red, green, blue, alpha)
            sendMessage2JsScript("vehicle_color", sColor)
        }
    }

    var cnt: Int = 0

    val test: Runnable = object : Runnable {
        override fun run() {
            mWebView?.run {
                sendMessage2JsScript("vehicle_speed", (cnt * 10).toString()) {
                    Log.e("Hmi", "====>> $it")
                    mH?.run {
                        postDelayed(test, 1000)
                    }
                    cnt++
                    cnt %= 18
                }
            }
        }
    }

}
