/*
 * Shows Bluetooth audio playback in a fragment, filling the title, artist, seek bar and time
 * labels from BluetoothModel LiveData observed for the view's lifetime. The previous, play/pause
 * and next buttons send media key codes through AutoManager, and tapping the icon opens an
 * activity in another package. While the fragment is resumed it is registered with MusicRes, which
 * pushes new icon bitmaps through onUpdate.
 */
package com.valdetra.launcher9.style.negative

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.R
import com.valdetra.launcher9.style.StyleModel
import com.valdetra.launcher9.utils.MusicRes
import com.valdetra.manger.AutoManager
import com.valdetra.manger.module.bt.BluetoothModel

import syu.base.BaseFragment

class NegativeBtMusic : BaseFragment(R.layout.style_negative_media), LauncherApplication.UpdateIcon {

    /**
     * Resolved on first access, which happens in onViewCreated, from the application-wide view
     * model provider rather than a fragment-scoped one.
     */
    private val bluetoothModel by lazy { LauncherApplication.me.getViewModelProvider()[BluetoothModel::class.java] }

    var playView: ImageView? = null
    var titleView: TextView? = null
    var artistView: TextView? = null
    private var expand: ImageView? = null
    var mIcon: ImageView? = null
    private var mSeekBar: SeekBar? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playView = view.findViewById(R.id.media_play_pause)
        titleView = view.findViewById(R.id.media_title)
        artistView = view.findViewById(R.id.media_artist)
        mSeekBar = view.findViewById(R.id.media_progress)
        mIcon = view.findViewById(R.id.media_icon)

        expand?.setOnClickListener { StyleModel.pipWindowShowing.postValue(false) }

        mIcon?.setOnClickListener {
            // Setting the package limits resolution of this action to activities inside that one
            // package.
            val intent = Intent("com.valdetra.btav")
            intent.setPackage("com.valdetra.media")
            startActivity(intent)
        }

        // The bar only displays progress and cannot be dragged to seek.
        mSeekBar?.isEnabled = false

        // Media key codes: 88 previous, 85 play/pause, 87 next
        view.findViewById<View>(R.id.media_prev).setOnClickListener { AutoManager.requestInstance().command(0, 133, 88) }
        playView?.setOnClickListener { AutoManager.requestInstance().command(0, 133, 85) }
        view.findViewById<View>(R.id.media_next).setOnClickListener { AutoManager.requestInstance().command(0, 133, 87) }

        bluetoothModel.isA2dpConnected.observe(viewLifecycleOwner) {
            Log.e("Bt", "111 ======>>>NegativeBtMusic  isA2dpConnected: $it")
            val title = bluetoothModel.title.value
            // When disconnected, the title shows the disconnection text. When connected, a null or
            // empty cached title falls back to title_unknown.
            titleView?.text = if (!it) {
                getString(R.string.bluetooth_disconnection)
            } else {
                if (title.isNullOrEmpty()) {
                    getString(R.string.title_unknown)
                } else {
                    title
                }
            }
        }

        bluetoothModel.title.observe(viewLifecycleOwner) {
            // This branch reads isA2dpConnecting, not the isA2dpConnected LiveData. When the model
            // reports not connecting, the title shows the disconnection text. Otherwise a null or
            // empty title falls back to mode_btav_title, a different string from the one used in
            // the connection observer above.
            titleView?.text = if (!bluetoothModel.isA2dpConnecting) {
                getString(R.string.bluetooth_disconnection)
            } else {
                it?.let { title ->
                    title.ifEmpty { getString(R.string.mode_btav_title) }
                } ?: getString(R.string.mode_btav_title)
            }
        }

        bluetoothModel.artist.observe(viewLifecycleOwner) {
            artistView?.text = if (it.isNullOrEmpty()) {
                getString(R.string.artist_unknown)
            } else {
                it
            }
        }

        bluetoothModel.totalTime.observe(viewLifecycleOwner) {
            // A zero or negative total also resets both time labels to 00:00, because the playTime
            // observer below skips every positive position while the total is that small.
            mSeekBar?.max = it
            if (it <= 0) {
                (requireView().findViewById<View?>(R.id.media_play_time) as? TextView)?.text = "00:00"
                (requireView().findViewById<View?>(R.id.media_play_remine) as? TextView)?.text = "00:00"
            }
        }

        bluetoothModel.playTime.observe(viewLifecycleOwner) {
            val totalTime = bluetoothModel.totalTime.value ?: 0
            // Positions past the known total are dropped. For example, with total 0 and play time
            // 500, the bar and labels keep their old values.
            if (totalTime < it) return@observe
            mSeekBar?.progress = it
            // E.g. a total of 245000 ms becomes 245 s and shows as "04:05" in the remaining-time
            // label.
            val totalSeconds = totalTime / 1000
            val playSeconds = it / 1000

            (requireView().findViewById<View?>(R.id.media_play_time) as? TextView)?.text = String.format("%02d:%02d", playSeconds / 60, playSeconds % 60)
            (requireView().findViewById<View?>(R.id.media_play_remine) as? TextView)?.apply {
                visibility = View.VISIBLE
                text = String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60)
            }
        }

    }

    override fun onResume() {
        // Registering here and unregistering in onPause means icon updates reach this fragment
        // only while it is resumed.
        MusicRes.require().addUpdateBtAvIconHandler(this)
        super.onResume()
    }

    override fun onPause() {
        MusicRes.require().removeUpdateBtAvIconHandler(this)
        super.onPause()
    }

    override fun onUpdate(icon: Bitmap) {
        mIcon?.setImageBitmap(icon)
    }

    companion object {

        /**
         * A single shared instance, created when the companion object is first loaded.
         */
        val me: NegativeBtMusic = NegativeBtMusic()

    }
}
