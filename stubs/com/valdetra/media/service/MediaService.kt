// Stand-in for the media app's player services (com.valdetra.media, another program): no sound,
// but a real play list and play state. There is one service per class name in the process (the
// application), bound by MediaPresenter; what it plays, and whether, reaches every presenter.
package com.valdetra.media.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.valdetra.media.entities.MediaSource

abstract class MediaService(protected val context: Context) {
    protected val handler = Handler(Looper.getMainLooper())
    private val presenters = ArrayList<MediaPresenter>()

    /** The play list, read at the first command. */
    private val list: List<MediaSource> by lazy { load() }
    private var index = -1

    /** The position in the song, in milliseconds. */
    protected var position = 0

    var isPlaying = false
        private set

    val playingSong: MediaSource? get() = if (index < 0) null else list[index]

    open val onlineState: Int get() = 0

    protected abstract fun load(): List<MediaSource>

    /** Pauses or plays on; with nothing chosen yet, plays the first of the list. */
    fun playPause() = if (playingSong == null) step(1) else play(!isPlaying)

    /** Plays the next (1) or previous (-1) of the list, round its ends. */
    fun step(dir: Int) {
        val size = list.size
        if (size == 0) return
        index = if (index < 0) (if (dir > 0) 0 else size - 1) else (index + dir).mod(size)
        position = 0
        play(true)
    }

    protected open fun play(playing: Boolean) {
        isPlaying = playing
        changed()
    }

    protected fun changed() = presenters.toList().forEach { it.onStateChanged() }

    protected fun progressChanged() = presenters.toList().forEach { it.onProgressChanged(position, playingSong?.duration ?: 0) }

    companion object {
        private var app: Context? = null
        private val services = HashMap<String, MediaService>()

        /** The service of that class in this application, its presenters now counting presenter. */
        @JvmStatic
        fun bind(context: Context, serviceClass: String, presenter: MediaPresenter): MediaService {
            val app = context.applicationContext
            if (app !== this.app) {
                services.clear()
                this.app = app
            }
            return services.getOrPut(serviceClass) {
                Class.forName(serviceClass).getConstructor(Context::class.java).newInstance(app) as MediaService
            }.also { it.presenters.add(presenter) }
        }
    }
}
