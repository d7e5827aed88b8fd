package com.valdetra.hmi

class DebugHandler(val app: HmiApp) : EventManager.Event {
    override fun onEvent(t: Any?) {
        if (t !is Boolean) {
            return
        }

        // Only turning debug on is applied here; turning it off just clears the flag.
        if (app.debugEnabled != t) {
            app.debugEnabled = t

            if (app.debugEnabled) {
                app.debugMode.isEnabled = app.debugEnabled
            }
        }
    }
}
