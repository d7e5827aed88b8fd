/*
 * Media card fragment that shows Bluetooth audio title, artist and playback progress from the
 * shared bluetoothModel LiveData, and sends previous, play/pause and next through AutoManager
 * commands. Every observer is bound to viewLifecycleOwner, so updates stop when the view is
 * destroyed. The card registers itself with MusicRes as an icon handler while resumed or visible
 * and unregisters on pause or hide. MusicRes then pushes bitmaps into onUpdate, which places them
 * in the icon view.
 */
package com.valdetra.launcher9.style.media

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
import com.valdetra.launcher9.style.CardFragment
import com.valdetra.launcher9.style.StyleModel
import com.valdetra.launcher9.utils.MusicRes
import com.valdetra.manger.AutoManager

/**
 * Implements UpdateIcon so MusicRes can deliver the current source icon while this card is
 * registered.
 */
class StyleBtMusicWidget : CardFragment(R.layout.auto_style_host_media), LauncherApplication.UpdateIcon {
    var mIcon: ImageView? = null
    var playView: ImageView? = null
    var titleView: TextView? = null
    var artistView: TextView? = null
    private var mSeekBar: SeekBar? = null
    private var expand: ImageView? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playView = view.findViewById(R.id.media_play_pause)
        titleView = view.findViewById(R.id.media_title)
        artistView = view.findViewById(R.id.media_artist)
        mSeekBar = view.findViewById(R.id.media_progress)
        mIcon = view.findViewById(R.id.media_icon)
        expand = view.findViewById(R.id.style_media_expand)
        // The pipWindowShowing flag is posted false before expand() runs.
        expand?.setOnClickListener { StyleModel.pipWindowShowing.postValue(false); expand() }
        mIcon?.setOnClickListener {
            // The action is limited to one package; startActivity throws ActivityNotFoundException
            // if nothing there resolves it.
            val intent = Intent("com.valdetra.btav")
            intent.setPackage("com.valdetra.media")
            startActivity(intent)
        }
        // The bar only displays progress and cannot be dragged.
        mSeekBar?.isEnabled = false
        // 88, 85 and 87 are the media key codes for previous, play/pause and next
        view.findViewById<View>(R.id.media_prev).setOnClickListener {
            AutoManager.requestInstance().command(0, 133, 88)
        }
        playView?.setOnClickListener {
            AutoManager.requestInstance().command(0, 133, 85)
        }
        view.findViewById<View>(R.id.media_next).setOnClickListener {
            AutoManager.requestInstance().command(0, 133, 87)
        }
        bluetoothModel.isMultiDevice.observe(viewLifecycleOwner) {}
        // When connected, shows the stored title or the unknown placeholder; when disconnected,
        // shows the disconnection text whatever the title is.
        bluetoothModel.isA2dpConnected.observe(viewLifecycleOwner) { connected: Boolean ->
            Log.e("Bt", "111 ======>>>StyleBtMusicWidget  isA2dpConnected: $connected")
            val title: String? = bluetoothModel.title.value
            titleView?.text =
                if (connected) if (title.isNullOrEmpty()) getString(R.string.title_unknown) else title else getString(R.string.bluetooth_disconnection)
        }
        // This branch tests isA2dpConnecting instead of a LiveData value, and an empty title falls
        // back to mode_btav_title.
        bluetoothModel.title.observe(viewLifecycleOwner) { title: String? ->
            titleView?.text =
                if (bluetoothModel.isA2dpConnecting) if (title.isNullOrEmpty()) getString(R.string.mode_btav_title) else {
                    title
                } else {
                    getString(R.string.bluetooth_disconnection)
                }
        }
        // Null and empty artists both show artist_unknown.
        bluetoothModel.artist.observe(viewLifecycleOwner) { artist: String? -> artistView?.text = artist?.ifEmpty { getString(R.string.artist_unknown) } ?: getString(R.string.artist_unknown) }
        bluetoothModel.totalTime.observe(viewLifecycleOwner) { totalTime: Int ->
            mSeekBar?.max = totalTime
        }
        bluetoothModel.playTime.observe(viewLifecycleOwner) { playTime: Int ->
            val totalTime: Int = bluetoothModel.totalTime.value ?: 0
            // A play time above the total is skipped; with total unset (0) and play time 5, the
            // bar stays unchanged.
            if (totalTime >= playTime) mSeekBar?.progress = playTime
        }
        bluetoothModel.isCalling.observe(viewLifecycleOwner) { isCalling: Boolean ->
            expand?.isClickable = !isCalling
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding and showing mirror pause and resume, so a hidden card stops receiving icon
        // updates.
        if (hidden) MusicRes.require().removeUpdateBtAvIconHandler(this)
        else MusicRes.require().addUpdateBtAvIconHandler(this)
    }

    override fun onResume() {
        MusicRes.require().addUpdateBtAvIconHandler(this)
        super.onResume()
    }

    override fun onPause() {
        MusicRes.require().removeUpdateBtAvIconHandler(this)
        super.onPause()
    }

    override fun onUpdate(icon: Bitmap) {
        // If the view has not been created, mIcon is null and the bitmap is dropped.
        mIcon?.setImageBitmap(icon)
    }

    override fun getBindId(): Int {
        return 3
    }
}
