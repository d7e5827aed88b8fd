package com.valdetra.launcher9.utils

import android.graphics.Bitmap
import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.R
import com.valdetra.media.entities.RadioSource
import com.valdetra.media.provider.MediaProviderUtils
import com.valdetra.radio.entities.RadioStation
import com.valdetra.radio.provider.RadioProviderUtils

/**
 * Stations and their logos: the radio's station on a frequency in a city (the radio app's table)
 * and the online station of a stream (the media app's online list); a logo is a default one that
 * stays with its station. The cards registered for it get the logo of the tuned frequency.
 */
class RadioRes private constructor(private val app: LauncherApplication) {
    private val logos = app.resources.run {
        val size = getDimension(R.dimen.style_media_widget_icon_size)
        RandomIconCache("radio_icon_0", 3, R.drawable.radio_icon_00, size, size, getDimension(R.dimen.auto_style_host_card_radius))
    }
    private val radioIconHandlers = LinkedHashSet<LauncherApplication.UpdateIcon>()

    /** Calls back with the station on freq in city (null when the table has none) and its logo. */
    fun handleRadio(freq: Int?, city: String, callback: (RadioStation?, Bitmap) -> Unit) {
        // Reads the whole table on each call. The first row with both an equal freq and an equal
        // city wins.
        val station = RadioProviderUtils.queryLocalAssert(app.contentResolver).firstOrNull { it.freq == freq && it.city == city }
        // With no station the logo is keyed by the frequency's text: 10110 gives "10110", and a
        // null freq gives "null".
        val logo = logos.getIcon(station?.title ?: "$freq")
        callback(station, logo)
        // Handlers hear only when the frequency asked for is the one tuned now. The set is copied
        // so a handler may unregister meanwhile.
        if (freq == app.radioModel.mFreq.value) radioIconHandlers.toList().forEach { it.onUpdate(logo) }
    }

    /** Calls back with the online station of the stream path (null when none is) and its logo. */
    fun handleOnline(path: String?, callback: (RadioSource?, Bitmap) -> Unit) {
        // A null list, or no entry with this path, gives a null source.
        val source = getOnlineList()?.firstOrNull { it.path == path }
        // The logo key falls from the title to the path to the empty string, so every null path
        // shares one logo.
        callback(source, logos.getIcon(source?.title ?: path ?: ""))
    }

    fun getOnlineList(): List<RadioSource>? = MediaProviderUtils.onlineList(app.contentResolver)

    fun addUpdateRadioIconHandler(handler: LauncherApplication.UpdateIcon) {
        // Unlike MusicRes, adding does not call the handler at once. It first hears on the next
        // handleRadio of the tuned frequency.
        radioIconHandlers.add(handler)
    }

    fun removeUpdateRadioIconHandler(handler: LauncherApplication.UpdateIcon) {
        radioIconHandlers.remove(handler)
    }

    /**
     * Rebuilt whenever LauncherApplication.me is a different object from the one it was made with.
     */
    companion object {
        private var instance: RadioRes? = null

        /** The one of the running application. */
        fun require(): RadioRes = instance?.takeIf { it.app === LauncherApplication.me }
            ?: RadioRes(LauncherApplication.me).also { instance = it }
    }
}
