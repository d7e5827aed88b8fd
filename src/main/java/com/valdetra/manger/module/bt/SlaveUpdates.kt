package com.valdetra.manger.module.bt

import androidx.lifecycle.MutableLiveData
import com.valdetra.remote.Message

/** Makes BluetoothObserver's slave list, empty until the module reports a phone. */
val mDevicesInitializer: () -> MutableList<SlaveDevice> = { ArrayList() }

// The bluetooth states of a call, and those of no connection (BluetoothObserver's single mode).
private val callStates = intArrayOf(5, 4, 3)
private val disconnectedStates = intArrayOf(0, 6, 1)

/** The text after the slave index, or empty. */
private fun Message.text(): String = if (strs.size > 1) strs[1] ?: "" else ""

/** Sets a field of the slave that the device list shows: the list is posted again. */
open class SlaveFieldUpdate(private val apply: SlaveDevice.() -> Unit) : (SlaveDevice) -> Boolean {
    /**
     * Returning true tells the caller to post the device list again.
     */
    override fun invoke(device: SlaveDevice): Boolean {
        device.apply()
        return true
    }
}

/**
 * These need strs[1] present, and the classes below need ints[0]. Unlike text(), nothing checks
 * the size.
 */
class SlaveNameUpdate(msg: Message) : SlaveFieldUpdate({ name = msg.strs[1] })
class SlaveInfoUpdate(msg: Message) : SlaveFieldUpdate({ info = msg.strs[1] })
class SlaveModeUpdate(msg: Message) : SlaveFieldUpdate({ mode = msg.strs[1] })
class SlavePlayingUpdate(msg: Message) : SlaveFieldUpdate({ playing = msg.ints[0] == 1 })
class SlaveBatteryUpdate(msg: Message) : SlaveFieldUpdate({ battery = msg.ints[0] })
class SlaveSignalUpdate(msg: Message) : SlaveFieldUpdate({ signal = msg.ints[0] })

/**
 * Sets a track field of the slave; while that slave is the A2DP source the model's field shows it
 * too. The list itself does not change.
 */
open class SlaveMediaUpdate<T>(
    private val observer: BluetoothObserver,
    private val value: T,
    private val set: SlaveDevice.(T) -> Unit,
    private val field: BluetoothModel.() -> MutableLiveData<T>,
) : (SlaveDevice) -> Boolean {
    override fun invoke(device: SlaveDevice): Boolean {
        device.set(value)
        // Only the A2DP slave's value reaches the model. Another phone's track stays in its own
        // slave.
        if (device.checkA2dp()) observer.model.field().postValue(value)
        // False means the list is not posted again for a track change.
        return false
    }
}

/**
 * Missing text becomes empty, matching SlaveDevice's defaults.
 */
class SlaveTitleUpdate(msg: Message, observer: BluetoothObserver) :
    SlaveMediaUpdate<String>(observer, msg.text(), { title = it }, { title })
class SlaveArtistUpdate(msg: Message, observer: BluetoothObserver) :
    SlaveMediaUpdate<String>(observer, msg.text(), { artist = it }, { artist })
class SlaveAlbumUpdate(msg: Message, observer: BluetoothObserver) :
    SlaveMediaUpdate<String>(observer, msg.text(), { album = it }, { album })
class SlaveIconPathUpdate(msg: Message, observer: BluetoothObserver) :
    SlaveMediaUpdate<String>(observer, msg.text(), { iconPath = it }, { iconPath })
class SlavePlayTimeUpdate(msg: Message, observer: BluetoothObserver) :
    SlaveMediaUpdate<Int>(observer, msg.ints[0], { playTime = it }, { playTime })
class SlaveTotalTimeUpdate(msg: Message, observer: BluetoothObserver) :
    SlaveMediaUpdate<Int>(observer, msg.ints[0], { totalTime = it }, { totalTime })
class SlavePlayTrackUpdate(msg: Message, observer: BluetoothObserver) :
    SlaveMediaUpdate<Int>(observer, msg.ints[0], { playTrack = it }, { playTrack })
class SlaveTotalTrackUpdate(msg: Message, observer: BluetoothObserver) :
    SlaveMediaUpdate<Int>(observer, msg.ints[0], { totalTrack = it }, { totalTrack })

/** A slave's call state; the model's call and connection flags tell of all slaves. */
class SlaveStatusUpdate(private val msg: Message, private val observer: BluetoothObserver) : (SlaveDevice) -> Boolean {
    override fun invoke(device: SlaveDevice): Boolean {
        // Set before all states are read so that this slave's new state counts.
        device.hfpState = msg.ints[0]
        val states = observer.slaveDevices.map { it.hfpState }
        // Example: slave states 0 and 4 give calling true, and connected true because 4 is not a
        // disconnected state.
        observer.model.isCalling.postValue(states.any { it in callStates })
        // With no slaves both flags are false.
        observer.model.isConnected.postValue(states.any { it !in disconnectedStates })
        return true
    }
}

/** 1 makes the slave the phone that takes calls, in place of any other. */
class SlavePhoneIndexUpdate(private val msg: Message, private val observer: BluetoothObserver) : (SlaveDevice) -> Boolean {
    override fun invoke(device: SlaveDevice): Boolean {
        // Other slaves are cleared only on 1; a 0 clears just this slave.
        if (msg.ints[0] == 1) observer.slaveDevices.forEach { it.phone = false }
        device.phone = msg.ints[0] == 1
        return true
    }
}

/** 1 makes the slave the A2DP source, in place of any other: the model then shows its track. */
class SlaveAudioIndexUpdate(private val msg: Message, private val observer: BluetoothObserver) : (SlaveDevice) -> Boolean {
    override fun invoke(device: SlaveDevice): Boolean {
        val on = msg.ints[0] == 1
        // Other slaves lose A2DP only when this one gains it.
        if (on) observer.slaveDevices.forEach { it.a2dp = false }
        device.a2dp = on
        with(observer.model) {
            // Posted on both on and off, so losing the last source posts false.
            isA2dpConnected.postValue(observer.slaveDevices.any { it.checkA2dp() })
            if (on) {
                // The new source's stored track replaces the model's at once. When a source turns
                // off, the model keeps the old track.
                title.postValue(device.title)
                artist.postValue(device.artist)
                album.postValue(device.album)
                totalTime.postValue(device.totalTime)
                playTime.postValue(device.playTime)
                playTrack.postValue(device.playTrack)
                totalTrack.postValue(device.totalTrack)
                // Only the path is posted here; the icon itself is redone by UpdateIconTask.
                iconPath.postValue(device.iconPath)
            }
        }
        return true
    }
}
