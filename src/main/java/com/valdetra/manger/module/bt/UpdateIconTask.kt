package com.valdetra.manger.module.bt

import android.graphics.BitmapFactory
import com.valdetra.remote.ModuleManager

/**
 * Refreshes the track's artwork: decodes the icon path of the playing phone (in multi device mode
 * the A2DP slave's) into the model's icon, null when there is no path or no image there.
 */
class UpdateIconTask(
    private val model: BluetoothModel,
    private val observer: BluetoothObserver,
    private val manager: ModuleManager,
) : Runnable {
    override fun run() {
        // With no A2DP slave the path is null, and so is the icon.
        val path = if (observer.multiDeviceMode) observer.slaveDevices.firstOrNull { it.checkA2dp() }?.iconPath
        else model.iconPath.value
        // Decoding runs on the calling thread; only the result goes to the manager's handler.
        val bitmap = path?.takeIf { it.isNotEmpty() }?.let { BitmapFactory.decodeFile(it) }
        // Set with value, so mHandler must run on the main thread.
        manager.mHandler.post { model.icon.value = bitmap }
    }
}
