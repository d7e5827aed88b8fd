/*
 * Takes speed events, stores the speed on the app and, while debug is off and the value has
 * changed, queues the motion or station transition on the game thread; a positive speed posts a
 * debug-off event first.
 */
package com.valdetra.hmi

import android.util.Log

class SpeedHandler(val app: HmiApp) : EventManager.Event {
    private fun stationOnSpeed() {
        app.onStation()
    }

    private fun motionOnSpeed() {
        app.onMotion()
    }

    override fun onEvent(t: Any?) {
        // A payload that is not a Float counts as speed 0, which selects the station path.
        val speed = (t as? Float) ?: 0F
        val changed = speed != app.mSpeed

        app.mSpeed = speed

        if (app.mSpeed > 0F) {
            // disable debug
            if (app.debugEnabled) {
                EventManager.getManager()?.post(HMIState.DEBUG_MODE.value, false)
            }
        }

        if (!app.debugEnabled && changed) {
            Log.e(
                "JME",
                "=====>>>  handleSpeed mSpeed: ${app.mSpeed}"
            )

            app.enqueue(if (app.mSpeed > 0f) {
                Runnable(::motionOnSpeed)
            } else if (changed) {
                Runnable(::stationOnSpeed)
            } else return)
        }
    }
}
