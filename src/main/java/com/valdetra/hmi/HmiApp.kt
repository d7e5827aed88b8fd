/*
 * Runs the 3D vehicle scene: simpleInitApp attaches the vehicle, environment, road, showcase and
 * GUI states, and simpleUpdate counts frames until startEngine fires. startEngine, and gainFocus
 * once started, attach the camera controller to the vehicle node and queue a station or motion
 * transition on the game thread, chosen by mSpeed. onStation and onMotion turn the camera to fixed
 * angles and, when it settles, change which of showcase, road and GUI are shown and register the
 * event handlers. loseFocus unregisters the handlers, shows the showcase, snaps the camera back
 * and resets the frame count, so the start sequence runs again.
 */
package com.valdetra.hmi

import android.util.Log
import com.jme3.app.SimpleApplication
import com.valdetra.lib3d.JME3Utils
import com.valdetra.utils.Utils

class HmiApp : SimpleApplication() {
    companion object {
        /**
         * Number of update frames simpleUpdate waits before calling startEngine; startEngine
         * resets maxCount to READY_CNT, so a value set through maxCnt before the first start does
         * not survive that start.
         */
        const val READY_CNT = 5
        const val READY_MAX_CNT = 5

        /**
         * Target horizontal (Rotation) and vertical (VRotation) camera angles: src is applied on
         * loseFocus, the motion pair while moving and the static pair while stationary.
         */
        const val srcRotation = -1.5707964f
        const val motionRotation = 0.9599311f
        const val motionVRotation = 0.41887903f
        const val staticRotation = -2.3561945f
        const val staticVRotation = 0.13962634f

        /**
         * Lives in the companion object, so every HmiApp instance shares the same maxCount.
         */
        var maxCnt: Int
            get() = maxCount
            set(i) {
                maxCount = i
            }

        private var maxCount = READY_MAX_CNT

    }

    val vehicle by lazy { Vehicle() }
    val showcase by lazy { Showcase() }
    val road by lazy { Road() }
    /**
     * Reading vehicle.node here creates the vehicle state if nothing has touched it yet.
     */
    val camController by lazy { CameraController(camera, vehicle.node) }
    val environment by lazy { Environment() }
    val gui by lazy { UI() }
    /**
     * Starts disabled; DebugHandler turns it on and off with the debug flag, and showShowcase
     * turns it off again.
     */
    val debugMode by lazy {
        DebugMode(camController, vehicle, road, showcase, gui).apply { isEnabled = false }
    }
    val handleSpeed by lazy { SpeedHandler(this) }
    val handleUnit by lazy { UnitHandler(this) }
    val handleColor by lazy { ColorHandler(this) }
    val handleDoor by lazy { DoorHandler(this) }
    val handleDebug by lazy { DebugHandler(this) }

    /**
     * Update frames counted since construction or the last loseFocus; it stops at maxCount.
     */
    private var readyCount = 0

    var isStarted = false

    /**
     * Zero selects the station path and any positive value selects the motion path; mUnit goes to
     * the GUI together with the speed.
     */
    var mSpeed = 0f
    var mUnit = "km/h"
    /**
     * Set by onStation and onMotion while the camera turns, and cleared in their finish callbacks.
     */
    var isTransforming = false

    var debugEnabled = false

    override fun simpleInitApp() {
        val debug = Utils.getPropForBoolean("persist.hmi.debug", false)
        setDisplayStatView(debug)
        setDisplayFps(debug)

        stateManager.attachAll(vehicle, environment, road, showcase)

        // Disabling the default fly camera leaves camera movement to CameraController.
        flyCam.isEnabled = false

        stateManager.attach(gui)
        // As a control on rootNode, debugMode runs only while its isEnabled is true.
        rootNode.addControl(debugMode)
    }

    override fun simpleUpdate(tpf: Float) {
        super.simpleUpdate(tpf)

        // With maxCount 5, startEngine runs on the fifth update and then not again until loseFocus
        // sets readyCount back to 0.
        if (readyCount < maxCount) {
            readyCount++

            if (readyCount == maxCount) {
                startEngine()
            }
        }
    }

    override fun gainFocus() {
        super.gainFocus()

        // The color handler is registered on every focus gain, even before the start; the other
        // four handlers wait for registerEvent.
        EventManager.getManager()?.register(HMIState.COLOR.value, handleColor)

        // Before the first start, startEngine does the camera setup below instead.
        if (!isStarted) {
            return
        }

        camController.smoothMotion = true
        enqueue(if (mSpeed == 0F) Runnable(::stationOnGainFocus)
        else Runnable(::motionOnGainFocus))

        camController.targetDistance = 6F
        // The controller is added only when it is not yet on a spatial, so a repeated gain of
        // focus does not add it twice.
        if (camController.spatial == null) vehicle.node.addControl(camController)
        camController.registerWithInput(inputManager)
    }

    override fun loseFocus() {
        // All five handlers come off, so no events change the scene while focus is away.
        EventManager.getManager()?.apply {
            unregister(HMIState.SPEED.value, handleSpeed)
            unregister(HMIState.SPEED_UNIT.value, handleUnit)
            unregister(HMIState.DEBUG_MODE.value, handleDebug)
            unregister(HMIState.OPEN_DOOR.value, handleDoor)
            unregister(HMIState.COLOR.value, handleColor)
        }

        runInGameThread(::showShowcase)
        // Smooth motion off makes the camera fixes below take effect at once; gainFocus turns it
        // back on.
        camController.smoothMotion = false
        camController.fixRotation(
            camController.fixValue(srcRotation)
        )
        camController.fixVRotation(
            camController.fixValue(staticVRotation)
        )
        super.loseFocus()

        // Makes simpleUpdate count frames again, so startEngine runs once more after maxCount
        // further updates.
        readyCount = 0
    }

    private fun stationOnGainFocus() {
        onStation(true)
    }

    private fun motionOnGainFocus() {
        onMotion(true)
    }

    interface EngineStateCallback {
        fun onEngineStart()
    }

    /**
     * Assigning a different callback after the start calls onEngineStart at once, so a listener
     * set late still hears of the start; assigning the same one again does nothing.
     */
    var engineCallback: EngineStateCallback? = null
        set(value) {
            if (field != value) {
                field = value

                if (field != null && isStarted) {
                    field?.onEngineStart()
                }
            }
        }

    /**
     * Scene graph changes are queued onto the game thread through enqueue.
     */
    fun turnDoor(door: Int, open: Boolean) {
        runInGameThread { openDoor(door, open) }
    }

    private fun openDoor(index: Int, open: Boolean) {
        vehicle.openDoor(index, open)
    }

    private fun showShowcase() {
        debugMode.isEnabled = false
        gui.isEnabled = false
        road.isEnabled = false
        showcase.isEnabled = true
    }

    private fun hideGuiAndRoad() {
        gui.isEnabled = false
        road.isEnabled = false
    }

    fun startEngine() {
        maxCount = READY_CNT
        isStarted = true

        // Both paths pass registerEvents = true, so the speed, unit, debug and door handlers are
        // registered only after the camera reaches its target.
        enqueue(if (mSpeed == 0F) Runnable(::stationOnStart) else
            Runnable(::motionOnStart))

        camController.targetDistance = 6F
        if (camController.spatial == null) vehicle.node.addControl(camController)
        camController.registerWithInput(inputManager)
        EventManager.getManager()?.register(HMIState.COLOR.value, handleColor)
        engineCallback?.onEngineStart()
    }

    private fun stationOnStart() {
        onStation(true)
    }

    private fun motionOnStart() {
        onMotion(true)
    }

    /**
     * Hides GUI and road on the game thread, stops the vehicle and turns the camera to the static
     * angles unless it is already there; handlers are registered when registerEvents is set and
     * the camera is in place.
     */
    fun onStation(registerEvents: Boolean = false) {
        runInGameThread(::hideGuiAndRoad)
        vehicle.updateSpeed(0F)

        // mSpeed may have turned positive since this call was queued; the camera is then left
        // alone and only smoothing is switched on.
        if (mSpeed > 0F) {
            camController.smoothMotion = true

            if (registerEvents) {
                registerEvent()
            }

            return
        }

        if (camController.checkTargetRotation(staticRotation)
            && camController.checkTargetVRotation(staticVRotation)
        ) {
            if (registerEvents) {
                registerEvent()
            }
        } else {
            // isTransforming holds while the camera turns back; the finish clears it.
            isTransforming = true
            // When the turn ends, the showcase appears, the flag clears and the callback removes
            // itself before handlers are registered.
            camController.setCallback(object :
                CameraController.OnMotionFinish {
                override fun onFinish() {
                    showcase.isEnabled = true
                    isTransforming = false
                    camController.setCallback(null)

                    if (registerEvents) {
                        registerEvent()
                    }
                }
            })
            // Calculate new Rotation.
            val rotation = camController.fixValue(camController.rotation, staticRotation)
            // Calculate new VRotation.
            val vRotation = camController.fixValue(staticVRotation)

            // Fix new Rotation.
            camController.fixRotation(rotation)

            // Fix new VRotation.
            camController.fixVRotation(vRotation)
        }
    }

    /**
     * Hides the showcase and turns the camera to the motion angles; when the turn ends, road and
     * GUI appear.
     */
    fun onMotion(registerEvents: Boolean = false) {
        Log.e(
            "JME",
            "=====>>>  onMotion start: $registerEvents"
        )

        if (showcase.isEnabled) {
            showcase.isEnabled = false
        }

        when {
            (!camController.smoothMotion
                    || (camController.checkTargetRotation(motionRotation)
                    && camController.checkTargetVRotation(motionVRotation))
                    ) -> {
                // Smoothing is off or the camera already sits at the motion angles, so no turn is
                // started and the handlers are registered straight away.
                if (registerEvents) {
                    registerEvent()
                }
            }

            else -> {
                // The first finish shows road and GUI, then installs OnMotionFinishHandler, which
                // handles the following finish by pushing the speed and registering handlers.
                isTransforming = true
                // show road and ui
                camController.setCallback(object :
                    CameraController.OnMotionFinish {
                    override fun onFinish() {
                        road.isEnabled = true
                        gui.isEnabled = true
                        isTransforming = false
                        camController.setCallback(
                            OnMotionFinishHandler(this@HmiApp, registerEvents)
                        )
                    }
                })

                // Calculate new Rotation.
                val rotation = camController.fixValue(camController.rotation, motionRotation)
                // Calculate new VRotation.
                val vRotation = camController.fixValue(motionVRotation)

                Log.e(
                    "JME",
                    "=====>>>  targetRotation: ${camController.rotation} -> " +
                            "$rotation" +
                            " targetVRotation: ${camController.vRotation} -> $motionVRotation"
                )

                // Fix new Rotation.
                camController.fixRotation(rotation)

                // Fix new VRotation.
                camController.fixVRotation(vRotation)
            }
        }
    }

    /**
     * A non-null int color is converted with JME3Utils.color2ColorRGBA; a null argument reaches
     * gui.updateColor as null.
     */
    fun updateTextColor(speedColor: Int? = null, unitColor: Int? = null) {
        gui.updateColor(
            speedColor?.let(JME3Utils::color2ColorRGBA), unitColor?.let(JME3Utils::color2ColorRGBA)
        )
    }

    /**
     * Registers the speed, unit, debug and door handlers; the color handler is registered
     * separately in gainFocus and startEngine.
     */
    fun registerEvent() {
        EventManager.getManager()?.apply {
            register(HMIState.SPEED.value, handleSpeed)
            register(HMIState.SPEED_UNIT.value, handleUnit)
            register(HMIState.DEBUG_MODE.value, handleDebug)
            register(HMIState.OPEN_DOOR.value, handleDoor)
        }
    }

    fun runInGameThread(runnable: Runnable) {
        enqueue(runnable)
    }

    /**
     * Runs at construction, before simpleInitApp, so EventManager holds this app before any
     * handler is registered.
     */
    init {
        EventManager.init(this)
    }
}
