package com.valdetra.hmi

/**
 * The unit follows each speed sample: while driving, once the camera has turned, the car, the road
 * and the UI take the speed with it.
 */
class UnitHandler(val app: HmiApp) : EventManager.Event {
    override fun onEvent(t: Any?) {
        if (t !is String) {
            return
        }

        app.mUnit = t

        // The unit is stored either way. Only a positive speed is passed on, and not mid-turn or
        // in debug mode.
        if (app.mSpeed > 0F && !app.isTransforming && !app.debugEnabled) {
            app.vehicle.updateSpeed(app.mSpeed)
            app.road.updateSpeed(app.mSpeed)
            app.gui.updateSpeed(app.mSpeed, app.mUnit)
        }
    }
}
