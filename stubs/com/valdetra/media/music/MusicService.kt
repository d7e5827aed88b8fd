// Stand-in for the media app's music service (com.valdetra.media, another program): its songs are
// the audio files of the device's music folder, with their tags; a playing song's position moves
// with the clock, and at its end the play mode chooses what follows.
package com.valdetra.media.music

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.os.SystemClock
import com.valdetra.media.MediaFiles
import com.valdetra.media.entities.AudioSource
import com.valdetra.media.entities.MediaSource
import com.valdetra.media.service.MediaService
import java.io.File

class MusicService(context: Context) : MediaService(context) {
    private var last = 0L

    private val ticker = object : Runnable {
        override fun run() {
            val now = SystemClock.uptimeMillis()
            position += (now - last).toInt()
            last = now
            val duration = playingSong?.duration ?: 0
            if (duration in 1..position) return songEnded()
            progressChanged()
            handler.postDelayed(this, 1000)
        }
    }

    override fun load(): List<MediaSource> =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).listFiles().orEmpty()
            .filter { it.isFile && it.extension.lowercase() in AUDIO }.sortedBy { it.name }.map(::song)

    override fun play(playing: Boolean) {
        handler.removeCallbacks(ticker)
        if (playing) {
            last = SystemClock.uptimeMillis()
            handler.postDelayed(ticker, 1000)
        }
        super.play(playing)
    }

    private fun song(file: File): MediaSource {
        val tags = MediaMetadataRetriever()
        try {
            tags.setDataSource(file.path)
            return AudioSource(file.path,
                tags.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE) ?: file.nameWithoutExtension,
                tags.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST) ?: MediaFiles.UNKNOWN,
                tags.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull() ?: 0)
        } catch (e: RuntimeException) {
            return AudioSource(file.path, file.nameWithoutExtension, MediaFiles.UNKNOWN, 0)
        } finally {
            tags.release()
        }
    }

    private companion object {
        val AUDIO = setOf("mp3", "m4a", "aac", "flac", "ogg", "wav")
    }
}
