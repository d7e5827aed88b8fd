/*
 * Shows a music playback card that follows the media music service. onViewCreated looks up the
 * views and builds a MediaPresenter tied to that service and to the play, next and previous
 * buttons. The fragment listens to the presenter for play state and progress only between onResume
 * and onPause. Each state change sets the seek bar range, the thumb animation, the play icon, the
 * title, the artist and the cover art, then passes the play state to the presenter. Each progress
 * report moves the seek bar and rewrites the two time labels.
 */
package com.valdetra.launcher9.style.negative

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.valdetra.launcher9.R
import com.valdetra.launcher9.utils.MusicRes
import com.valdetra.media.MediaFiles
import com.valdetra.media.entities.MediaSource
import com.valdetra.media.service.MediaPresenter

import syu.base.BaseFragment

class NegativeMusic : BaseFragment(R.layout.style_negative_media),
    MediaPresenter.OnPlayStateChangedListener,
    MediaPresenter.OnPlayProgressChangedListener {
    companion object {
        const val TAG = "NegativeMusic"
    }

    private var mediaPresenter: MediaPresenter? = null
    private var mSeekBar: SeekBar? = null

    var playView: ImageView? = null
    var mIcon: ImageView? = null
    var titleView: TextView? = null
    var artistView: TextView? = null
    private var playTimeTv: TextView? = null
    private var remineTimeTv: TextView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playView = view.findViewById(R.id.media_play_pause)
        titleView = view.findViewById(R.id.media_title)
        artistView = view.findViewById(R.id.media_artist)
        mSeekBar = view.findViewById(R.id.media_progress)
        mIcon = view.findViewById(R.id.media_icon)

        playTimeTv = view.findViewById(R.id.media_play_time)
        remineTimeTv = view.findViewById(R.id.media_play_remine)

        // Tapping the cover sends the music intent action restricted to the media package, so only
        // that package can receive it.
        mIcon?.setOnClickListener {
            startActivity(Intent("com.valdetra.music").apply { `package` = "com.valdetra.media" })
        }

        // Only progress callbacks move the bar; disabling it keeps the user from dragging it.
        mSeekBar?.isEnabled = false
        mediaPresenter = MediaPresenter(
            requireContext(),
            "com.valdetra.media.music.MusicService",
            requireView().findViewById(R.id.media_play_pause),
            requireView().findViewById(R.id.media_next),
            requireView().findViewById(R.id.media_prev)
        )
    }

    /**
     * Listeners are attached only while resumed, so a paused fragment gets no updates and its
     * views keep their last values.
     */
    override fun onResume() {
        mediaPresenter?.registerOnPlayStateChangedListener(this)
        mediaPresenter?.registerOnPlayProgressChangedListener(this)
        super.onResume()
    }

    override fun onPause() {
        mediaPresenter?.unregisterOnPlayStateChangedListener(this)
        mediaPresenter?.unregisterOnPlayProgressChangedListener(this)
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onChanged(isPlaying: Boolean, song: MediaSource?) {
        Log.e("Qin", "onChanged ---------------${isPlaying}  ${song}")

        // The range is the song's duration, the unit the progress values use; with no song it
        // falls back to 100000.
        mSeekBar?.max = if (song != null) song.duration else 100000

        (mSeekBar?.thumb as? AnimationDrawable)?.let {
            if (isPlaying) {
                it.start()
            } else {
                it.stop()
            }
        }

        playView?.setImageResource(if (!isPlaying) R.drawable.icon_style_media_play else R.drawable.icon_style_media_pause)
        // A title or artist that is null or equal to MediaFiles.UNKNOWN shows the localized
        // default text instead.
        titleView?.text = song?.displayName?.takeIf { it != MediaFiles.UNKNOWN }
            ?: getString(R.string.mode_music_title)
        artistView?.text =
            song?.artist?.takeIf { it != MediaFiles.UNKNOWN } ?: getText(R.string.artist_unknown)

        MusicRes.require().handleMusic(song) { _, bitmap ->
            mIcon?.setImageBitmap(bitmap)
        }

        mediaPresenter?.enablePlayProgress(isPlaying)
    }

    override fun onChanged(progress: Int, duration: Int) {
        mSeekBar?.setProgress(progress, false)
        // Milliseconds are cut to whole seconds and then split into minutes and seconds, so
        // progress 125000 gives 125 s and "02:05". The second label formats the full duration the
        // same way, not the time left.
        val curS = progress / 1000
        val totalS = duration / 1000
        playTimeTv?.text = "%02d:%02d".format(curS / 60, curS % 60)
        remineTimeTv?.text = "%02d:%02d".format(totalS / 60, totalS % 60)
    }
}
