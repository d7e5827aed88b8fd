/*
 * Turns incoming module messages into model updates for one phone or for a list of slave devices,
 * and schedules artwork refreshes from the posted values. onReceiver first checks code 64 to
 * choose single or multi device mode. In single mode each code posts its first int or string
 * straight to a model field. In multi mode each code yields an index, an optional mac and an
 * updater, which is applied to the matching SlaveDevice before a copy of the list is posted. The
 * observers set up in init watch artist, total time and icon path, and use displayState with two
 * delayed handler tasks to decide when UpdateIconTask runs and when displayState returns to 0.
 */
package com.valdetra.manger.module.bt

import android.util.Log
import com.valdetra.manger.AutoManager
import com.valdetra.manger.module.BaseModuleObserver
import com.valdetra.remote.Message
import com.valdetra.remote.ModuleManager
import com.valdetra.utils.Utils

/**
 * Bluetooth module observer
 *
 * In single device mode the received values are posted straight to the model,
 * in multi device mode they update the matching entry of the slave device list.
 */
class BluetoothObserver(manager: ModuleManager, model: BluetoothModel) :
    BaseModuleObserver<BluetoothModel>(
        manager, model,
        AutoManager.BT,
        64,
        6,
        61,
        62,
        7,
        9,
        51,
        26,
        1,
        0,
        13,
        28,
        2,
        3,
        4,
        8,
        18,
        44,
        45,
        63,
    ) {

    // display state for UI priority: 0=default, 2=artist, 3=total time, 4=icon path
    private var displayState = 0

    // slave devices
    val slaveDevices: MutableList<SlaveDevice> by lazy(mDevicesInitializer)

    // BT mode: 0=single, 1=multi
    @Volatile
    var multiDeviceMode = false

    // reset state counter
    private val resetState = Runnable { this.displayState = 0 }

    // artwork update
    private val updateIconTask = UpdateIconTask(model, this, manager)

    override fun onReceiver(msg: Message) {
        // Every message is logged at error level before any checks, whichever mode is active.
        Log.e("BT-Message", "$msg ")
        // multi dev
        if (msg.code == 64) {
            // The flag is set before the mode branch below, so a code 64 message switches the
            // handling of itself and of every later message; code 64 then matches no single-mode
            // case, and in multi mode it reaches the else return.
            if (Utils.checkIndex(
                    msg.ints, 0
                )
            ) {
                // Only a first int of exactly 1 selects multi mode; 0, 2 or any other value falls
                // back to single mode.
                multiDeviceMode = (msg.ints[0] == 1)
                model.isMultiDevice.postValue(multiDeviceMode)
            }
        }
        // single
        if (!multiDeviceMode) {
            // In the text cases below, a null string in the first slot is posted as an empty
            // string rather than skipped.
            val texts = msg.strs
            when (msg.code) {
                // play time
                28 -> {
                    // In single mode a missing int makes a code return without posting, so the
                    // model keeps its previous value.
                    if (!Utils.checkIndex(msg.ints, 0)) return
                    model.playTime.postValue(msg.ints[0])
                    return
                }
                // artist
                1 -> {
                    // A missing artist clears the field instead of keeping the old one, and the
                    // artist observer in init ignores the empty value.
                    if (!Utils.checkIndex(texts, 0)) {
                        model.artist.postValue("")
                        return
                    }
                    model.artist.postValue(texts[0] ?: "")
                    return
                }
                // album
                26 -> {
                    if (!Utils.checkIndex(texts, 0)) {
                        model.album.postValue("")
                        return
                    }
                    model.album.postValue(texts[0] ?: "")
                    return
                }
                // total time
                2 -> {
                    if (!Utils.checkIndex(msg.ints, 0)) return
                    model.totalTime.postValue(msg.ints[0])
                    return
                }
                // total track
                4 -> {
                    if (!Utils.checkIndex(msg.ints, 0)) return
                    model.totalTrack.postValue(msg.ints[0])
                    return
                }
                // current play track
                3 -> {
                    if (!Utils.checkIndex(msg.ints, 0)) return
                    model.playTrack.postValue(msg.ints[0])
                    return
                }
                // Title follows the same rule as artist and album: a missing or null first string
                // posts an empty title.
                0 -> {
                    if (!Utils.checkIndex(texts, 0)) {
                        model.title.postValue("")
                        return
                    }
                    model.title.postValue(texts[0] ?: "")
                    return
                }
                // bluetooth connection status
                9 -> {
                    // Both fields come from the same int: 0 posts state 0 and not connected, while
                    // 2 posts state 2 and connected; the bluetoothState observer in init then maps
                    // the state to isCalling and isConnected.
                    if (!Utils.checkIndex(msg.ints, 0)) return
                    model.bluetoothState.postValue(msg.ints[0])
                    model.isA2dpConnected.postValue(msg.ints[0] > 0)
                }
                51 -> {
                    if (!Utils.checkIndex(texts, 0)) return
                    // A non-empty path makes the iconPath observer raise displayState to 4 and run
                    // UpdateIconTask at once.
                    model.iconPath.postValue(texts[0]?:"")
                }

                44->{
                    if (!Utils.checkIndex(texts, 0)) return
                    // Single mode reads the battery from a string, while the multi mode case
                    // further down also requires a first int.
                    model.phoneBattery.postValue(texts[0]?:"")
                }
                45->{
                    if (!Utils.checkIndex(msg.ints, 0)) return
                    model.phoneSignal.postValue(msg.ints[0])
                }
                // connected device mac
                6 -> {
                    if (!Utils.checkIndex(texts, 0)) return
                    model.connectedDevMac.postValue(texts[0] ?: "")
                }
                // connected device name
                7 -> {
                    if (!Utils.checkIndex(texts, 0)) return
                    model.connectedDevName.postValue(texts[0] ?: "")
                }
                // playing state
                13 -> {
                    if (!Utils.checkIndex(msg.ints, 0)) return
                    // Only a value of exactly 1 counts as playing; 0, 2 or any other value posts
                    // false.
                    model.isBtAvPlaying.postValue(msg.ints[0] == 1)
                }
            }
        } else {
            // slave index and optional mac address
            var index: String
            // mac is set only by code 6, which is also the only code that leaves updater null, so
            // for code 6 the list is posted whenever a slave is found, created or removed.
            var mac: String? = null
            var updater: ((SlaveDevice) -> Boolean)? =
                null
            // Each case takes strs[0] as the slave index; codes that need a second string or a
            // first int check that slot too and drop the message when it is missing.
            when (msg.code) {
                // slave index and mac address
                6 -> {
                    if (!Utils.checkIndex(msg.strs, 1)) return
                    index = msg.strs[0]
                    mac = msg.strs[1]
                }

                7 -> {
                    if (!Utils.checkIndex(msg.strs, 1)) return
                    index = msg.strs[0]
                    updater = SlaveNameUpdate(msg)
                }

                1 -> {
                    if (!Utils.checkIndex(msg.strs, 0)) return
                    index = msg.strs[0]
                    updater = SlaveArtistUpdate(msg, this)
                }
                3 -> {
                    if (!Utils.checkIndex(msg.strs, 0) || !Utils.checkIndex(
                            msg.ints,
                            0
                        )
                    ) return
                    index = msg.strs[0]
                    updater = SlavePlayTrackUpdate(msg, this)
                }

                4 -> {
                    if (!Utils.checkIndex(msg.strs, 0) || !Utils.checkIndex(
                            msg.ints,
                            0
                        )
                    ) return
                    index = msg.strs[0]
                    updater = SlaveTotalTrackUpdate(msg, this)
                }

                8 -> {
                    if (!Utils.checkIndex(msg.strs, 1)) return
                    index = msg.strs[0]
                    updater = SlaveInfoUpdate(msg)
                }

                26 -> {
                    if (!Utils.checkIndex(msg.strs, 0)) return
                    index = msg.strs[0]
                    updater =
                        SlaveAlbumUpdate(msg, this)
                }

                0 -> {
                    if (!Utils.checkIndex(msg.strs, 0)) return
                    index = msg.strs[0]
                    updater =
                        SlaveTitleUpdate(msg, this)
                }

                18 -> {
                    if (!Utils.checkIndex(msg.strs, 0) || !Utils.checkIndex(
                            msg.ints,
                            0
                        )
                    ) return
                    index = msg.strs[0]
                    updater = SlaveStatusUpdate(msg, this)
                }
                28 -> {
                    if (!Utils.checkIndex(msg.strs, 0) || !Utils.checkIndex(
                            msg.ints,
                            0
                        )
                    ) return
                    index = msg.strs[0]
                    updater = SlavePlayTimeUpdate(msg, this)
                }

                2 -> {
                    if (!Utils.checkIndex(msg.strs, 0) || !Utils.checkIndex(
                            msg.ints,
                            0
                        )
                    ) return
                    index = msg.strs[0]
                    updater = SlaveTotalTimeUpdate(msg, this)
                }

                13 -> {
                    if (!multiDeviceMode || !Utils.checkIndex(
                            msg.strs,
                            0
                        ) || !Utils.checkIndex(msg.ints, 0)
                    ) return
                    index = msg.strs[0]
                    updater = SlavePlayingUpdate(msg)
                }

                44 -> {
                    if (!multiDeviceMode || !Utils.checkIndex(
                            msg.strs,
                            0
                        ) || !Utils.checkIndex(msg.ints, 0)
                    ) return
                    index = msg.strs[0]
                    updater = SlaveBatteryUpdate(msg)
                }
                45 ->{
                    if (!multiDeviceMode || !Utils.checkIndex(
                            msg.strs,
                            0
                        ) || !Utils.checkIndex(msg.ints, 0)
                    ) return
                    index = msg.strs[0]
                    updater = SlaveSignalUpdate(msg)
                }
                // image
                51 -> {
                    if (!Utils.checkIndex(msg.strs, 1)) return
                    index = msg.strs[0]
                    updater = SlaveIconPathUpdate(msg, this)
                }
                61 -> {
                    if (!Utils.checkIndex(msg.ints, 0) || !Utils.checkIndex(
                            msg.strs,
                            0
                        )
                    ) return
                    index = msg.strs[0]
                    updater = SlavePhoneIndexUpdate(msg, this)
                }
                62 -> {
                    if (!Utils.checkIndex(msg.ints, 0) || !Utils.checkIndex(
                            msg.strs,
                            0
                        )
                    ) return
                    index = msg.strs[0]
                    updater = SlaveAudioIndexUpdate(msg, this)
                }
                63 -> {
                    if (!Utils.checkIndex(msg.strs, 1)) return
                    index = msg.strs[0]
                    updater = SlaveModeUpdate(msg)
                }
                else -> {
                    // Codes without a slave case, including 9 and 64, change nothing in multi
                    // mode.
                    return
                }
            }
            // The lock keeps the lookup, add, index change, removal and updater call for one
            // message from interleaving with another call into onReceiver.
            synchronized(this) {
                var slave: SlaveDevice? = null
                // Matching by mac wins over matching by index, so a known device that reports a
                // new index keeps its entry and takes that index. An empty or all-zero mac is never
                // looked up or added.
                if (!mac.isNullOrEmpty() && mac != "000000000000") {
                    // Example: a code 6 message with index "2" and a mac not yet in the list
                    // appends SlaveDevice("2", mac); the same mac sent later with index "3" moves
                    // that entry to "3" instead of adding a second one.
                    slave = slaveDevices.find { it.mac == mac }
                    if (slave == null) {
                        slave = SlaveDevice(index, mac)
                        slaveDevices.add(slave)
                    } else {
                        slave.index = index
                    }
                }
                if (slave == null) {
                    // For all codes but 6, and for code 6 with an unusable mac, the slave is found
                    // by index; when no entry has that index the message changes nothing and
                    // nothing is posted.
                    slave = slaveDevices.find { it.index == index }
                }
                if (slave != null) {
                    // an empty or all-zero mac means the slave went away
                    if (mac != null && (mac == "000000000000" || mac.isEmpty())) {
                        // reset is called on the entry before it leaves the list, and the list is
                        // then posted because code 6 has no updater.
                        slave.reset()
                        slaveDevices.remove(slave)
                    }
                    // An updater's Boolean result decides the post: false leaves the LiveData
                    // value as it was.
                    if (updater == null || updater(slave)) {
                        Log.e("Bt", " ===>> update SlaveDevice " + slaveDevices.toTypedArray().contentToString())
                        // toMutableList posts a new list, so later adds and removals on
                        // slaveDevices do not alter the posted value, though the SlaveDevice
                        // objects inside are shared.
                        model.mDevices.postValue(slaveDevices.toMutableList())
                    }
                }
            }
        }
    }

    /**
     * The observers are added with observeForever and never removed in this class; LiveData calls
     * them on the main thread after each postValue is delivered.
     */
    init {
        // Example: state 4 is in callStates but not in disconnectedState, so it gives calling and
        // connected; state 6 gives neither, and state 2 gives connected but not calling.
        val callStates = intArrayOf(5, 4, 3)
        val disconnectedState = intArrayOf(0, 6, 1)
        // The mapping is skipped while in multi mode, judged when the observer runs, not when the
        // state was posted.
        model.bluetoothState.observeForever { state ->
            if (!multiDeviceMode) {
                Log.e("Bt", "======>>> $model bluetoothState: $state")
                val isDisconnected = disconnectedState.contains(state)
                Log.e("Bt", "======>>> $model connected: ${!isDisconnected}")
                model.isCalling.postValue(callStates.contains(state))
                model.isConnected.postValue(!isDisconnected)
            }
        }
        // Trace: with displayState 0, a non-empty artist sets it to 2 and schedules both tasks;
        // the next two artists within 3 s only count it down to 1 and then 0, and the fourth
        // reschedules. At 3 or 4 artist changes are ignored, so total time and icon path take
        // priority.
        model.artist.observeForever { artist ->
            if (!artist.isNullOrEmpty()) {
                if (displayState < 3) {
                    if (displayState > 0) {
                        displayState--
                        return@observeForever
                    }
                    displayState = 2
                    // Removing both runnables first leaves at most one pending copy of each, so a
                    // burst of updates restarts the 1.5 s and 3 s delays instead of stacking them.
                    manager.mHandler.removeCallbacks(resetState)
                    manager.mHandler.removeCallbacks(updateIconTask)
                    // The icon task is due 1500 ms before resetState, so it runs while
                    // displayState still holds the raised value unless another update changes it
                    // first.
                    manager.mHandler.postDelayed(updateIconTask, 1500L)
                    manager.mHandler.postDelayed(resetState, 3000L)
                }
            }
        }

        // total time
        model.totalTime.observeForever { time ->
            if (time > 0 && displayState >= 4) return@observeForever
            // By the guard above, a total time of 0 or less always forces state 3, even over an
            // icon path, and a positive time is ignored only at state 4: state 4 with time 180
            // changes nothing, state 4 with time 0 drops to 3 and reschedules.
            displayState = 3
            manager.mHandler.removeCallbacks(resetState)
            manager.mHandler.removeCallbacks(updateIconTask)
            manager.mHandler.postDelayed(updateIconTask, 1500L)
            manager.mHandler.postDelayed(resetState, 3000L)
        }

        // icon path
        model.iconPath.observeForever { path ->
            if (path.isNotEmpty()) {
                // An empty path is ignored; a non-empty one sets the highest state, 4, which
                // blocks the artist observer and positive total times until resetState runs.
                displayState = 4
                manager.mHandler.removeCallbacks(resetState)
                manager.mHandler.removeCallbacks(updateIconTask)
                // Here the icon task runs synchronously rather than after 1500 ms, and the delayed
                // copy removed just above keeps it from running a second time.
                updateIconTask.run()
                manager.mHandler.postDelayed(resetState, 3000L)
            }
        }
    }
}
