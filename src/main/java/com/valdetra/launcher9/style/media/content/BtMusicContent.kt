/*
 * Shows Bluetooth audio playback and forwards taps on its controls to AutoManager. The view reads
 * title, artist, play time, connection state, device name and battery from LiveData in a shared
 * BluetoothModel, and each LiveData has an observer tied to the view lifecycle. Which device
 * observers are active depends on isMultiDevice, and they are swapped each time it emits. The
 * fragment registers with MusicRes for icon bitmaps while it is resumed or shown, and onUpdate
 * receives those bitmaps.
 */
package com.valdetra.launcher9.style.media.content

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.isVisible

import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.R
import com.valdetra.launcher9.style.StyleFragment
import com.valdetra.launcher9.utils.MusicRes
import com.valdetra.manger.AutoManager
import com.valdetra.manger.module.bt.BluetoothModel
import com.valdetra.manger.module.bt.SlaveDevice

import java.util.Arrays


/**
 * Implements UpdateIcon so that MusicRes can push bitmaps into mIcon through onUpdate.
 */
class BtMusicContent : StyleFragment(R.layout.auto_style_btav_content), LauncherApplication.UpdateIcon {
    var playView: ImageView? = null
    var mIcon: ImageView? = null

    var titleView: TextView? = null
    var artistView: TextView? = null
    private var playTimeView: TextView? = null
    private var msgTitleView: TextView? = null
    private var msgArtistView: TextView? = null
    private var mConnection: TextView? = null
    private var mDeviceName: TextView? = null
    private var mSeekBar: ProgressBar? = null

    /**
     * Fetched on first access from the provider that LauncherApplication.me returns, not from a
     * provider scoped to this fragment.
     */
    val bluetoothModel: BluetoothModel by lazy {
        LauncherApplication.me.getViewModelProvider().get(BluetoothModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playView = view.findViewById(R.id.style_btav_play_pause)
        titleView = view.findViewById(R.id.style_btav_title)
        artistView = view.findViewById(R.id.style_btav_artist)
        playTimeView = view.findViewById(R.id.style_btav_playtime)
        msgTitleView = view.findViewById(R.id.style_btav_msg_title)
        msgArtistView = view.findViewById(R.id.style_btav_msg_artist)
        mConnection = view.findViewById(R.id.style_btav_conection)
        mDeviceName = view.findViewById(R.id.style_btav_device)
        mSeekBar = view.findViewById(R.id.style_btav_seekbar)
        mIcon = view.findViewById(R.id.style_btav_icon)
        // The bar only displays progress, so the user can't drag it.
        mSeekBar?.isEnabled = false
        // The intent is limited to one package, so startActivity throws ActivityNotFoundException
        // when that package has no matching activity.
        mIcon?.setOnClickListener {
            val intent = Intent("com.valdetra.btav").apply {
                setPackage("com.valdetra.media")
            }
            startActivity(intent)
        }
        // This lookup allows a missing view, but the prev and next lookups below don't, so the
        // layout must contain those two ids.
        view.findViewById<View>(R.id.style_btav_device_manager)?.setOnClickListener {
            AutoManager.requestInstance().mainController.sendOnClick(0x202)
        }
        view.findViewById<View>(R.id.style_btav_prev).setOnClickListener {
            AutoManager.requestInstance().command(0, 0x85, 0x58)
        }
        playView?.setOnClickListener {
            AutoManager.requestInstance().command(0, 0x85, 0x55)
        }
        view.findViewById<View>(R.id.style_btav_next).setOnClickListener {
            AutoManager.requestInstance().command(0, 0x85, 0x57)
        }
        // The total sets the bar's range. A total of zero or less resets the time text, and the
        // play time observer writes every other value.
        bluetoothModel.getTotalTime().observe(viewLifecycleOwner) {
            mSeekBar?.max = it
            if (it <= 0) {
                playTimeView?.text = "00:00/00:00"
            }
        }
        // A play time above the known total is dropped, which leaves the bar and text at their
        // last values.
        bluetoothModel.getPlayTime().observe(viewLifecycleOwner) {
            Log.e("Qin", "------playTime $it")
            if ((bluetoothModel.getTotalTime().value ?: 0) >= it) {
                mSeekBar?.progress = it
                // A total not known yet (the play time 0 before it) counts as 0.
                val totalSecond: Int = (bluetoothModel.getTotalTime().value ?: 0) / 1000
                // Both values are in milliseconds. For example, a play time of 75000 and a total
                // of 200000 give 75 and 200 seconds, shown as "01:15/03:20".
                val time = it / 1000
                playTimeView?.text = java.lang.String.format(
                    "%02d:%02d/%02d:%02d",
                    time / 60,
                    time % 60,
                    totalSecond / 60,
                    totalSecond % 60
                )
            }
        }
        // On each change of the A2DP state, this updates the status text, then the device and
        // battery in multi-device mode, and then the layout's visibility and padding.
        bluetoothModel.isA2dpConnected().observe(viewLifecycleOwner) {
            Log.e("Bt", "111 ======>>>BtMusicContent  isA2dpConnected: $it")
            mConnection?.text =
                if (it == true) getString(R.string.device_connected) else getString(R.string.device_disconnected)

            if (bluetoothModel.isMultiDevice().value == true) {
                // Takes the first listed device that reports A2DP. If there is none, the name is
                // cleared and hidden and the battery keeps its old value.
                val current: SlaveDevice? = bluetoothModel.getMDevices().value?.firstOrNull { device -> device.checkA2dp() }
                Log.e("Bt", "111 ======>>>BtMusicContent  current: $current ${current?.getName()}")
                mDeviceName?.text = current?.getName() ?: ""
                mDeviceName?.isVisible = current != null && current.checkA2dp()
                current?.let { device ->
                    (requireView().findViewById<View?>(R.id.style_btav_battery) as? ProgressBar)?.progress =
                        device.getBattery()
                }
            }

            // While disconnected, the controls, message and battery areas are removed from the
            // layout, and the disconnect area gets end padding instead.
            val visible = if (it) View.VISIBLE else View.GONE
            requireView().findViewById<View?>(R.id.style_btav_ctrl_layout)?.visibility = visible
            requireView().findViewById<View?>(R.id.style_btav_msg_layout)?.visibility = visible
            requireView().findViewById<View?>(R.id.style_btav_battery_layout)?.visibility = visible

            val paddingEnd =
                if (it) 0 else resources.getDimension(R.dimen.auto_style_host_space_mid).toInt()
            requireView().findViewById<View?>(R.id.style_btav_disconnect_layout)
                ?.setPadding(0, 0, paddingEnd, 0)
        }

        bluetoothModel.getTitle().observe(viewLifecycleOwner) {
            // A null or empty title falls back to a string resource, and the same text goes to
            // both title views.
            val text = if (it.isNullOrEmpty()) getString(R.string.mode_btav_title) else it
            titleView?.text = text
            msgTitleView?.text = text
        }

        bluetoothModel.getArtist().observe(viewLifecycleOwner) {
            // Reads the title's current value, so this runs only when the artist emits. An empty
            // artist shows nothing when the title is empty too, otherwise the unknown-artist
            // string.
            val text = if (it.isNullOrEmpty()) {
                if (bluetoothModel.getTitle().value.isNullOrEmpty()) "" else getString(R.string.artist_unknown)
            } else {
                it
            }
            artistView?.text = text
            msgArtistView?.text = text
        }
        bluetoothModel.isMultiDevice().observe(viewLifecycleOwner) { isMultiDevice ->
            // Each emission of isMultiDevice registers fresh observers on the same view lifecycle,
            // so the ones of either mode that are there go first.
            listOf(bluetoothModel.getMDevices(), bluetoothModel.getConnectedDevName(), bluetoothModel.getPhoneBattery(),
                bluetoothModel.getPhoneSignal()).forEach { it.removeObservers(viewLifecycleOwner) }
            // In multi-device mode, the device list drives the name and battery. If no device has
            // A2DP, both keep whatever they last showed.
            if (isMultiDevice) {
                bluetoothModel.getMDevices().observe(viewLifecycleOwner) { devices ->
                    Log.e("Bt", "2222 ======>>>update SlaveDevice mDevices ${Arrays.toString(devices.toTypedArray())}")
                    val current = devices.firstOrNull { device -> device.checkA2dp() }
                    current?.let { device ->
                        mDeviceName?.text = device.getName() ?: ""
                        mDeviceName?.isVisible = device.checkA2dp()
                        (requireView().findViewById<View?>(R.id.style_btav_battery) as? ProgressBar)?.progress =
                            device.getBattery()
                    }
                }
            } else {
                bluetoothModel.getConnectedDevName().observe(viewLifecycleOwner) { name ->
                    val a2dpConnected = bluetoothModel.isA2dpConnecting()
                    val text = if (a2dpConnected && !name.isNullOrEmpty()) name else ""
                    mDeviceName?.text = text
                    mDeviceName?.isVisible = text.isNotEmpty()
                }
                bluetoothModel.getPhoneBattery().observe(viewLifecycleOwner) {
                    try {
                        // Parsed as base 10. A value that doesn't parse is caught and ignored, so
                        // the battery bar keeps its last progress.
                        val battery = it.toInt(10)
                        Log.e("Qin", "------phoneBattery $battery")
                        (requireView().findViewById<View?>(R.id.style_btav_battery) as? ProgressBar)?.progress =
                            battery
                    } catch (e: Exception) {
                    }
                }
                bluetoothModel.getPhoneSignal().observe(viewLifecycleOwner) {
                }
            }
        }
    }

    /**
     * Registration follows visibility, so a hidden fragment gets no icon updates, and showing it
     * again registers it again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            MusicRes.require().removeUpdateBtAvIconHandler(this)
        } else {
            MusicRes.require().addUpdateBtAvIconHandler(this)
        }
    }

    override fun onResume() {
        // Registers before super.onResume, while onPause unregisters before super.onPause, so
        // icons are taken only between these two calls.
        MusicRes.require().addUpdateBtAvIconHandler(this)
        super.onResume()
    }

    override fun onPause() {
        MusicRes.require().removeUpdateBtAvIconHandler(this)
        super.onPause()
    }

    /**
     * Does nothing while no view exists, because mIcon is null then.
     */
    override fun onUpdate(icon: Bitmap) {
        mIcon?.setImageBitmap(icon)
    }
}
