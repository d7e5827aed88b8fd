/*
 * Feeds launcher view-model data into a 3D HMI scene by posting vehicle color, door states, speed
 * and speed unit to the EventManager. onCreate sets this fragment as the HmiApp engine callback,
 * and onEngineStart then calls addObservers. addObservers registers LiveData observers and a trip
 * listener on the UI thread, but only while the fragment is resumed. onPause undoes this through
 * removeObservers, and the shared isRegistered flag keeps the two paths in step.
 */
package com.valdetra.launcher9.style

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.valdetra.hmi.DoorState
import com.valdetra.hmi.EventManager
import com.valdetra.hmi.HMIState
import com.valdetra.hmi.HmiApp
import com.valdetra.launcher9.AppViewModel
import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.R
import com.valdetra.lib3d.Jme3Scene
import com.valdetra.manger.TripManager
import com.valdetra.manger.module.main.MainModel
import syu.base.PipWindow

class StyleHmi : Jme3Scene(), HmiApp.EngineStateCallback {
    private val appModel: AppViewModel by lazy {
        LauncherApplication.me.getViewModelProvider()[AppViewModel::class.java]
    }
    private val mainModel: MainModel by lazy {
        LauncherApplication.me.getViewModelProvider()[MainModel::class.java]
    }
    val eventManager: EventManager? get() {
        return EventManager.getManager()
    }

    private var hmiApp: HmiApp? = null

    /**
     * Gives jmeApplication only when it is an HmiApp and null otherwise, so callers can skip HMI
     * work.
     */
    private fun getHmiApp(): HmiApp? {
        return if (jmeApplication is HmiApp) (jmeApplication as HmiApp) else null
    }

    override fun config() {
        super.config()
        frameRate = 45
        // These are set after super.config(), so they replace the base defaults.
        appClass= HmiApp::class.java.canonicalName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If jmeApplication is not an HmiApp at this point, no engine callback is set.
        getHmiApp()?.engineCallback = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onEngineStart() {
        // The flag stops repeated engine starts from adding a second set of observers and
        // listeners.
        if (!isRegistered) {
            addObservers()
        }
    }

    val mH by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Set true once addObservers has posted registration, and set false by removeObservers or when
     * a posted registration finds the fragment not resumed.
     */
    private var isRegistered = false
    private fun addObservers() {
        if (isRegistered) return
        activity?.runOnUiThread {
            // A pause that came first leaves the registration to the next start.
            if (!isResumed) {
                isRegistered = false
                return@runOnUiThread
            }
            //car color
            val color = appModel.mVehicleColor.value
            // The current color is posted at once, so the scene has it before any change.
            if (null != color) eventManager?.post(HMIState.COLOR.value, color);

            // car doors
            mainModel.isDoorFlOpened.observe(viewLifecycleOwner) {
                eventManager?.post(
                    HMIState.OPEN_DOOR.value,
                    DoorState(0, it)
                );
            };

            mainModel.isDoorRlOpened.observe(viewLifecycleOwner) {
                eventManager?.post(
                    HMIState.OPEN_DOOR.value,
                    DoorState(2, it)
                );
            };

            mainModel.isDoorFrOpened.observe(viewLifecycleOwner) {
                eventManager?.post(
                    HMIState.OPEN_DOOR.value,
                    DoorState(1, it)
                );
            };

            mainModel.isDoorRrOpened.observe(viewLifecycleOwner) {
                eventManager?.post(
                    HMIState.OPEN_DOOR.value,
                    DoorState(3, it)
                );
            };
            // LiveData hands its latest value to a new active observer, so the color may be posted
            // a second time here.
            appModel.mVehicleColor.observe(viewLifecycleOwner) {
                eventManager?.post(HMIState.COLOR.value, it);
            };

            LauncherApplication.me.mTripManager.addOnTripListener(mListener)
        }

        isRegistered = true
    }


    private val mListener =
        object : TripManager.SimpleTripListener() {
            override fun onUnitChanged(unit: Int) {
                // A unit of 1 picks the mi/h string, and any other value picks km/h.
                sUnit =
                    (if (unit == 1) resources.getString(R.string.speed_unit_mi_h) else resources.getString(
                        R.string.speed_unit_km_h
                    ))
            }

            // Holds the unit label posted with each speed update, and stays empty until
            // onUnitChanged runs.
            var sUnit = ""
            override fun onSpeedChanged(speed: Int) {
                if (getHmiApp() == null) return
                // A speed of 60 is sent as 60f only while resumed; otherwise 0f is sent.
                eventManager?.post(HMIState.SPEED.value, if (isResumed) speed * 1f else 0f, false)
                eventManager?.post(HMIState.SPEED_UNIT.value, sUnit)
            }
        }

    /**
     * Removes all five LiveData observers and the trip listener, then clears the flag so the next
     * engine start registers them again.
     */
    private fun removeObservers() {
        Log.e("Jme3", "StyleHmi ------->>>> removeObservers  ==>> ")
        mainModel.isDoorFlOpened.removeObservers(viewLifecycleOwner)
        mainModel.isDoorFrOpened.removeObservers(viewLifecycleOwner)
        mainModel.isDoorRrOpened.removeObservers(viewLifecycleOwner)
        mainModel.isDoorRlOpened.removeObservers(viewLifecycleOwner)
        appModel.mVehicleColor.removeObservers(viewLifecycleOwner)
        LauncherApplication.me.mTripManager.removeOnTripListener(mListener)
        isRegistered = false
    }

    override fun handleError(errorMsg: String?, t: Throwable?) {
        val pipWindow: PipWindow? = LauncherApplication.me.mLauncherModel.pipWindow
        // Removes the pip window's task before the base error handling runs; if the pip window is
        // null, this is skipped.
        pipWindow?.removeTask()
        super.handleError(errorMsg, t);
    }

    override fun onPause() {
        // Pairs with the isResumed check in addObservers: observers exist only while resumed and
        // are removed on every pause.
        removeObservers()
        super.onPause()
    }
}
