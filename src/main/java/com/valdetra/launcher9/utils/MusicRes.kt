package com.valdetra.launcher9.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.R
import com.valdetra.manger.module.bt.BluetoothModel
import com.valdetra.media.entities.MediaSource

/**
 * Music covers: a song's own picture, else a default cover that stays with the song; and the BT
 * music cover (the phone's artwork, else a default) for the cards registered for it.
 */
class MusicRes private constructor(private val app: LauncherApplication) {
    /**
     * Default covers are kept by key, so each song keeps the cover it got first.
     */
    private val covers = app.resources.run {
        val size = getDimension(R.dimen.style_media_widget_icon_size)
        RandomIconCache("music_icon_0", 3, R.drawable.music_icon_00, size, size, getDimension(R.dimen.auto_style_host_card_radius))
    }
    private val bluetoothModel = app.viewModelProvider[BluetoothModel::class.java]
    private val btAvHandlers = LinkedHashSet<LauncherApplication.UpdateIcon>()
    /**
     * The phone's artwork while the model has one, else the default stored under the key btav.
     */
    private val btAvIcon: Bitmap get() = bluetoothModel.icon.value ?: covers.getIcon("btav")

    init {
        // Observed for the application's life. The set is copied first so a handler may unregister
        // while it is being called.
        bluetoothModel.icon.observeForever { btAvHandlers.toList().forEach { it.onUpdate(btAvIcon) } }
    }

    /** Calls back with the song's favourite mark and its cover. */
    fun handleMusic(song: MediaSource?, callback: (Boolean, Bitmap) -> Unit) {
        // A null song or path skips the tag read and goes straight to a default cover.
        val picture = song?.path?.let { path ->
            val tags = MediaMetadataRetriever()
            try {
                tags.setDataSource(path)
                tags.embeddedPicture
            } catch (e: RuntimeException) {
                null
            } finally {
                // The retriever is released whether or not the read succeeded.
                tags.release()
            }
        }
        // A picture that fails to decode also falls back to the default. A null song or path
        // shares one default key.
        val cover = picture?.let { BitmapFactory.decodeByteArray(it, 0, it.size) } ?: covers.getIcon(song?.path ?: "")
        callback(song?.isFavorite == true, cover)
    }

    /** The handler gets the BT music cover now and at each change. */
    fun addUpdateBtAvIconHandler(handler: LauncherApplication.UpdateIcon) {
        // A handler that is already registered is not called again.
        if (btAvHandlers.add(handler)) handler.onUpdate(btAvIcon)
    }

    fun removeUpdateBtAvIconHandler(handler: LauncherApplication.UpdateIcon) {
        btAvHandlers.remove(handler)
    }

    /**
     * Rebuilt whenever LauncherApplication.me is a different object from the one it was made with.
     */
    companion object {
        private var instance: MusicRes? = null

        /** The one of the running application. */
        fun require(): MusicRes = instance?.takeIf { it.app === LauncherApplication.me }
            ?: MusicRes(LauncherApplication.me).also { instance = it }
    }
}
