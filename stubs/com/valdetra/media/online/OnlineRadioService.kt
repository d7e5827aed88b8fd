// Stand-in for the media app's online radio service (com.valdetra.media, another program): its
// stations come from stations.csv beside this file, as their server (which can't be had here)
// would list them. A station to play first connects (state loading) for a second, then plays.
package com.valdetra.media.online

import android.content.Context
import com.valdetra.media.entities.MediaSource
import com.valdetra.media.entities.RadioSource
import com.valdetra.media.service.MediaService

class OnlineRadioService(context: Context) : MediaService(context) {
    private var state = 0
    override val onlineState get() = state

    private val connected = Runnable {
        state = 2
        changed()
    }

    override fun load(): List<MediaSource> = stations()

    override fun play(playing: Boolean) {
        handler.removeCallbacks(connected)
        state = if (playing) 1 else 0
        if (playing) handler.postDelayed(connected, 1000)
        super.play(playing)
    }

    companion object {
        /** The stations: stream, title, country, local, type. */
        fun stations(): List<RadioSource> =
            OnlineRadioService::class.java.getResourceAsStream("stations.csv")!!.bufferedReader().readLines()
                .drop(1).map { it.split(",") }.map { RadioSource(it[0], it[1], it[2], it[3], it[4]) }
    }
}
