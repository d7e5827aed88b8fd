/*
 * Shows and drives music playback in a small control bar. onViewCreated finds the views, links the
 * panel checkbox both ways to the parent MainFragment's mSlideState, and builds a MediaPresenter
 * for the music service with the play, next and prev views. The presenter then calls the three
 * onChanged overloads for play mode, play state with the current song, and progress. These update
 * the icons, texts, album art and seek bar. The shared isTouching flag stops progress updates from
 * moving the bar while the user drags it, and a seek is sent only when the drag ends.
 */
package com.valdetra.launcher9.music

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.valdetra.launcher9.R
import com.valdetra.launcher9.base.MainFragment
import com.valdetra.launcher9.utils.MusicRes
import com.valdetra.media.MediaFiles
import com.valdetra.media.entities.MediaSource
import com.valdetra.media.player.PlayMode
import com.valdetra.media.service.MediaPresenter

import java.util.Locale

import syu.base.BaseFragment

class MusicControlBar: BaseFragment(R.layout.music_ctrl_bar),
    MediaPresenter.OnPlayModeChangedListener,
    MediaPresenter.OnPlayStateChangedListener,
    MediaPresenter.OnPlayProgressChangedListener {

    companion object {
        val TAG = "Music"
        /**
         * Created on first access, then the same instance is returned for every later read of me.
         */
        val me by lazy { MusicControlBar() }
    }

    var mediaPresenter: MediaPresenter? = null
    var playView: ImageView? = null
    var albumView: ImageView? = null
    var modeView: ImageView? = null
    var panelOpenView: CheckBox? = null
    var progressBar: SeekBar? = null
    var remainTimeView: TextView? = null
    var titleView: TextView? = null
    var artistView: TextView? = null
    /**
     * Set from onStartTrackingTouch until onStopTrackingTouch; while true, progress callbacks
     * leave the seek bar position alone.
     */
    var isTouching = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        playView = view.findViewById(R.id.music_ctr_play)
        titleView = view.findViewById(R.id.music_ctr_title)
        artistView = view.findViewById(R.id.music_ctr_artist)
        albumView = view.findViewById(R.id.music_ctr_album)
        modeView = view.findViewById(R.id.music_ctr_mode)
        panelOpenView = view.findViewById<CheckBox?>(R.id.music_ctr_panel)
        progressBar = view.findViewById<SeekBar?>(R.id.music_ctr_seekbar)
        remainTimeView = view.findViewById<TextView?>(R.id.music_remain_time)

        // When the parent is not a MainFragment, host is null and the checkbox neither posts nor
        // receives the panel state.
        val host = parentFragment as? MainFragment
        panelOpenView?.setOnCheckedChangeListener { _, isChecked ->
            host?.mSlideState?.postValue(isChecked)
        }

        // When the observed value differs, setting isChecked fires the listener above, which posts
        // the same value back once; the second delivery changes nothing, so no loop follows.
        host?.mSlideState?.observe(viewLifecycleOwner, {
            panelOpenView?.isChecked = it
        })

        mediaPresenter = MediaPresenter(
            requireContext(),
            "com.valdetra.media.music.MusicService",
            requireView().findViewById(R.id.music_ctr_play),
            requireView().findViewById(R.id.music_ctr_next),
            requireView().findViewById(R.id.music_ctr_prev),
        )

        modeView?.setOnClickListener {
            mediaPresenter?.nextPlayMode()
        }

        progressBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            // Holds the last position the user dragged to, and stays null when a touch changed
            // nothing, so such a touch sends no seek.
            var toProgress: Int? = null
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    toProgress = progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isTouching = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                toProgress?.let {
                    mediaPresenter?.seekTo(it)
                }
                // Cleared after each drag so an old position is not sent by the next touch.
                toProgress = null
                isTouching = false
            }
        })

        albumView?.setOnClickListener {
            startActivity(Intent("com.valdetra.music").apply {
                setPackage("com.valdetra.media")
            })
        }

        mediaPresenter?.registerOnPlayModeChangedListener(this)
        mediaPresenter?.registerOnPlayStateChangedListener(this)
        mediaPresenter?.registerOnPlayProgressChangedListener(this)
    }

    /**
     * Listeners are registered in onViewCreated on that view's presenter and removed here, with
     * the view; a new view registers them on its own presenter.
     */
    override fun onDestroyView() {
        mediaPresenter?.unregisterOnPlayModeChangedListener(this)
        mediaPresenter?.unregisterOnPlayStateChangedListener(this)
        mediaPresenter?.unregisterOnPlayProgressChangedListener(this)
        super.onDestroyView()
    }

    /**
     * Any mode other than LOOP, SINGLE or SHUFFLE shows the list icon.
     */
    override fun onChanged(mode: PlayMode) {
        modeView?.setImageResource(
            when(mode) {
                PlayMode.LOOP -> R.drawable.music_ctr_mode_loop
                PlayMode.SINGLE -> R.drawable.music_ctr_mode_single
                PlayMode.SHUFFLE -> R.drawable.music_ctr_mode_shuff
                else -> R.drawable.music_ctr_mode_list
            }
        )
    }

    override fun onChanged(isPlaying: Boolean, song: MediaSource?) {
        // With no song, the bar's max falls back to 100000.
        progressBar?.max = song?.duration ?: 100000
        playView?.setImageResource(if (!isPlaying) R.drawable.music_ctr_play else R.drawable.music_ctr_pause)
        titleView?.text = song?.displayName ?: ""
        // An artist equal to MediaFiles.UNKNOWN shows the localized unknown text; a null song
        // gives null text.
        artistView?.text = if (song?.artist == MediaFiles.UNKNOWN) getString(R.string.artist_unknown) else song?.artist
        MusicRes.require().handleMusic(song) { _, bmp ->
            albumView?.setImageBitmap(bmp)
        }
        // Progress updates are turned on while playing and off otherwise.
        mediaPresenter?.enablePlayProgress(isPlaying)
    }

    override fun onChanged(progress: Int, duration: Int) {
        if (!isTouching) {
            progressBar?.setProgress(progress, false)
        }
        // Integer division drops the partial second: duration 200000 and progress 65000 give 135,
        // which is shown as "-02:15".
        val remainder = (duration - progress) / 1000
        remainTimeView?.text = String.format(Locale.US,
            "-%02d:%02d",
            remainder / 60,
            remainder % 60
        )
    }

}
