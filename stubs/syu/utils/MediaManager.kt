// Stand-in for the maker's syu base library (no registry serves it): a named client of the
// system's audio focus.
package syu.utils

import android.content.Context
import android.media.AudioManager
import android.util.Log

class MediaManager private constructor(context: Context, private val name: String) {
    private val audioManager = context.getSystemService(AudioManager::class.java)

    /** Asks the system for audio focus on the stream; AUDIOFOCUS_REQUEST_GRANTED when given. */
    fun requestAudioFocus(streamType: Int, durationHint: Int, listener: AudioManager.OnAudioFocusChangeListener): Int {
        Log.i(name, "requestAudioFocus $streamType $durationHint")
        @Suppress("DEPRECATION")
        return audioManager.requestAudioFocus(listener, streamType, durationHint)
    }

    companion object {
        fun createManager(context: Context, name: String): MediaManager = MediaManager(context, name)
    }
}
