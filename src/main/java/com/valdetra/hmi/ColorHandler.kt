/*
 * Passes an Int color event to the vehicle's setupColor and ignores any other payload.
 */
package com.valdetra.hmi

class ColorHandler(val app: HmiApp) : EventManager.Event {
    override fun onEvent(t: Any?) {
        if (t is Int) {
            app.vehicle.setupColor(t)
        }
    }
}
