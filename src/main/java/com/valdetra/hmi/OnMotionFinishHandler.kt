/*
 * Acts when a camera motion finishes: removes itself as the callback, passes the app's current
 * speed and unit to vehicle, road and GUI, and registers handlers if asked.
 */
package com.valdetra.hmi

class OnMotionFinishHandler(val app: HmiApp, val registerEvents: Boolean) :
    CameraController.OnMotionFinish {
    override fun onFinish() {
        app.camController.setCallback(null)
        app.vehicle.updateSpeed(app.mSpeed)
        app.road.updateSpeed(app.mSpeed)
        app.gui.updateSpeed(app.mSpeed, app.mUnit)

        if (registerEvents) {
            app.registerEvent()
        }
    }
}
