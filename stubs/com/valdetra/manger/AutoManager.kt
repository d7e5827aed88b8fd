// Stand-in for the car's platform service (a device, not rebuilt here): it takes the launcher's
// commands as the head unit would and logs each one under the tag "AutoManager".
package com.valdetra.manger

import android.util.Log

class AutoManager private constructor() {
    val mainController = MainController()

    /** A command to a car module: for module 0, command 133 sends a key code. */
    fun command(module: Int, cmd: Int, value: Int) {
        Log.i(TAG, "command $module $cmd $value")
    }

    inner class MainController {
        /** Asks the head unit to bring up navigation. */
        fun navi() {
            Log.i(TAG, "navi")
        }
    }

    companion object {
        private const val TAG = "AutoManager"
        private val instance by lazy { AutoManager() }

        @JvmStatic
        fun requestInstance(): AutoManager = instance
    }
}
