// Stand-in for the media app's player services (com.valdetra.media, another program): no sound,
// but a real play list, play state and play mode. There is one service per class name in the
// process (the application), bound by MediaPresenter; what it plays, and whether, reaches every
// presenter. Its entries are numbered from 1 (their ids); the play list is all of them, or the
// list (all, favourites) that an entry was last played from.
package com.valdetra.media.service

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.valdetra.media.entities.MediaSource
import com.valdetra.media.player.PlayMode

abstract class MediaService(protected val context: Context) {
    protected val handler = Handler(Looper.getMainLooper())
    private val presenters = ArrayList<MediaPresenter>()

    /** All its entries (music: the app's list 2), read at the first command or look-up. */
    val entries: List<MediaSource> by lazy { load().onEachIndexed { i, source -> source.id = i + 1L } }

    /** The play list (list 1): all entries, or the list that an entry was last played from. */
    var playList: List<MediaSource>
        get() = chosen ?: entries
        private set(list) {
            chosen = list
            context.contentResolver.notifyChange(Uri.parse("content://com.valdetra.media/list/1"), null)
        }
    private var chosen: List<MediaSource>? = null
    private var index = -1

    var playMode = PlayMode.LOOP
        private set

    /** The position in the song, in milliseconds. */
    protected var position = 0

    var isPlaying = false
        private set

    val playingSong: MediaSource? get() = if (index < 0) null else playList[index]

    open val onlineState: Int get() = 0

    protected abstract fun load(): List<MediaSource>

    /** Pauses or plays on; with nothing chosen yet, plays the first of the list. */
    fun playPause() = if (playingSong == null) step(1) else play(!isPlaying)

    /** Plays the next (1) or previous (-1) of the list, round its ends. */
    fun step(dir: Int) {
        val size = playList.size
        if (size == 0) return
        index = if (index < 0) (if (dir > 0) 0 else size - 1) else (index + dir).mod(size)
        position = 0
        play(true)
    }

    /**
     * Plays the entry with that id of the list listId: 2 all entries, 3 the favourite ones (either
     * becomes the play list), else the play list.
     */
    fun playId(listId: Int, id: Long) {
        val list = when (listId) {
            2 -> entries
            3 -> entries.filter { it.isFavorite }
            else -> playList
        }
        index = list.indexOfFirst { it.id == id }.takeIf { it >= 0 } ?: return
        if (list != playList) playList = list
        position = 0
        play(true)
    }

    fun seekTo(ms: Int) {
        position = ms.coerceIn(0, playingSong?.duration ?: 0)
        progressChanged()
    }

    fun nextPlayMode() {
        playMode = PlayMode.entries[(playMode.ordinal + 1) % PlayMode.entries.size]
        presenters.toList().forEach { it.onModeChanged(playMode) }
    }

    /** At the end of a song, what the play mode says; LIST stops at the end of the list. */
    protected fun songEnded() = when {
        playMode == PlayMode.LOOP || playMode == PlayMode.LIST && index < playList.size - 1 -> step(1)
        else -> {
            if (playMode == PlayMode.SHUFFLE) index = playList.indices.random()
            position = 0
            play(playMode != PlayMode.LIST)
        }
    }

    fun unbind(presenter: MediaPresenter) {
        presenters.remove(presenter)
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
        fun bind(context: Context, serviceClass: String, presenter: MediaPresenter): MediaService =
            of(context.applicationContext, serviceClass).also { it.presenters.add(presenter) }

        /** The service of that class in the application app (by default the one last bound in). */
        fun of(app: Context? = this.app, serviceClass: String): MediaService {
            if (app !== this.app) {
                services.clear()
                this.app = app
            }
            return services.getOrPut(serviceClass) {
                Class.forName(serviceClass).getConstructor(Context::class.java).newInstance(app) as MediaService
            }
        }
    }
}
