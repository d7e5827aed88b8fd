package com.valdetra.hmi

class DebugHandler(val app: HmiApp) : EventManager.Event {
    override fun onEvent(t: Any?) {
        if (t !is Boolean) {
            return
        }

        // The debug control follows the flag, on and off.
        if (app.debugEnabled != t) {
            app.debugEnabled = t

            app.debugMode.isEnabled = app.debugEnabled
        }
    }
}
