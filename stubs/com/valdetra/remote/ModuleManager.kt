// Stand-in for the car service's module manager (com.valdetra.remote, the head unit's platform
// library, a device): receivers register for a module id and codes, and each message the car
// reports for them reaches them on the main thread. A run feeds the car's messages through post.
package com.valdetra.remote

import android.os.Handler
import android.os.Looper

class ModuleManager {
    val mHandler = Handler(Looper.getMainLooper())
    private val receivers = ArrayList<Receiver>()

    private class Receiver(val module: Int, val codes: IntArray, val onReceive: (Message) -> Unit)

    fun register(module: Int, codes: IntArray, onReceive: (Message) -> Unit) {
        receivers.add(Receiver(module, codes, onReceive))
    }

    /** The car reports a message of a module (main 0, bluetooth 2, vehicle 7), as the head unit does. */
    fun post(module: Int, code: Int, ints: IntArray = IntArray(0), vararg strs: String) {
        val msg = Message(code, ints, strs)
        mHandler.post {
            receivers.filter { it.module == module && code in it.codes }.forEach { it.onReceive(msg) }
        }
    }
}
