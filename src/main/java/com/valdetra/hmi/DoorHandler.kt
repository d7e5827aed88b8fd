/*
 * Event handler that turns each DoorState into a door turn on the app.
 */
package com.valdetra.hmi

/**
 * Non-DoorState payloads are ignored.
 */
class DoorHandler(val app: HmiApp) : EventManager.Event {
    override fun onEvent(t: Any?) {
        if (t is DoorState) {
            app.turnDoor(t.index, t.isOpen)
        }
    }
}
