/*
 * Shows a music card with title, artist, cover art, a read-only progress bar and play, next and
 * previous buttons. onViewCreated finds the views, registers the play/pause icon with the skin
 * system and builds a MediaPresenter bound to the music service and the three buttons. Between
 * onResume and onPause the widget listens to that presenter. State changes refresh texts, cover,
 * thumb animation and icon, while progress changes only move the seek bar. The skin attribute
 * reads the presenter's playing state each time it is applied, so it is re-applied after every
 * state change.
 */
package com.valdetra.launcher9.style.media

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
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
import com.valdetra.media.MediaFiles
import com.valdetra.media.entities.MediaSource
import com.valdetra.media.service.MediaPresenter

import qin.skin.SkinCore
import qin.skin.SkinDelegate
import qin.skin.item.attr.base.DrawableSkinAttr

class StyleMusicWidget : CardFragment(R.layout.auto_style_host_media),
    MediaPresenter.OnPlayStateChangedListener,
    MediaPresenter.OnPlayProgressChangedListener {
    /**
     * Created on first use, which is when the play icon is registered in onViewCreated.
     */
    val mSkinCore: SkinCore by lazy { SkinCore.skinCore() }
    var mediaPresenter: MediaPresenter? = null

    var expand: ImageView?=null
    var playView: ImageView?=null
    var mSeekBar: SeekBar?=null
    var titleView: TextView? = null
    var artistView: TextView? = null
    var mIcon: ImageView? = null

    override fun getBindId() = 8


    // Switches the play/pause icon through the skin system according to the playback state
    val mSkinAttr = object : DrawableSkinAttr(defId = R.drawable.icon_style_media_play) {
        override fun apply(view: View, newDrawable: Drawable) {
            if (view is ImageView) {
                view.setImageDrawable(newDrawable)
            }
        }

        override fun apply(view: View, delegate: SkinDelegate) {
            // A null presenter counts as not playing, so the play icon is chosen. Setting resTitle
            // and defId before super.apply makes the parent look up the drawable for the current
            // state, not the one fixed at construction.
            val isPlaying = mediaPresenter?.isPlaying() == true
            resTitle = if (isPlaying) "icon_style_media_pause" else "icon_style_media_play"
            defId = if (isPlaying) R.drawable.icon_style_media_pause else R.drawable.icon_style_media_play
            super.apply(view, delegate)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        playView=view.findViewById<ImageView?>(R.id.media_play_pause)
        titleView = view.findViewById<TextView?>(R.id.media_title)
        artistView = view.findViewById<TextView?>(R.id.media_artist)
        mSeekBar=view.findViewById<SeekBar?>(R.id.media_progress)
        mIcon = view.findViewById<ImageView>(R.id.media_icon)
        expand = view.findViewById(R.id.style_media_expand)

        // Registered before the presenter exists, so an apply at this point picks the play icon.
        playView?.let { mSkinCore.addSkinAttr(it, mSkinAttr) }

        expand?.setOnClickListener {
            StyleModel.pipWindowShowing.postValue(false)
            expand()
        }

        mIcon?.setOnClickListener {
            val intent = Intent("com.valdetra.music")
            intent.setPackage("com.valdetra.media")
            startActivity(intent)
        }

        // The bar only shows progress pushed by onChanged(progress, duration); the user cannot
        // drag it.
        mSeekBar?.isEnabled = false

        val context=requireContext()
        // Play, next and previous views are looked up again from requireView() with the same ids
        // used for the fields.
        mediaPresenter = MediaPresenter(context,"com.valdetra.media.music.MusicService",
            requireView().findViewById(R.id.media_play_pause),
            requireView().findViewById(R.id.media_next),
            requireView().findViewById(R.id.media_prev))
        val isCalling=getBluetoothModel().isCalling()
        // While a call is active the expand button is not clickable; the observer is tied to the
        // view lifecycle.
        isCalling.observe(this.viewLifecycleOwner) {
            expand?.isClickable=!it
        }
    }

    override fun onResume() {
        // Listeners are added here and removed in onPause, so updates arrive only while the
        // fragment is resumed.
        mediaPresenter?.registerOnPlayStateChangedListener(this)
        mediaPresenter?.registerOnPlayProgressChangedListener(this)
        super.onResume()

        // Pushes the application-wide current song through onChanged so the card is filled without
        // waiting for a callback; playing state is false if the presenter is null.
        LauncherApplication.me.musicPresenter.getPlayingSong()?.let {
            onChanged(mediaPresenter?.isPlaying()?:false,it)
        }
    }

    override fun onPause() {
        mediaPresenter?.unregisterOnPlayStateChangedListener(this)
        mediaPresenter?.unregisterOnPlayProgressChangedListener(this)
        super.onPause()

    }

    override fun onChanged(isPlaying: Boolean, song: MediaSource?) {
        Log.e("Qin","onChanged <<--------------->>>${isPlaying}  $song")

        // With no song or duration the max falls back to 100000, so progress 50000 shows the bar
        // half full.
        mSeekBar?.max = song?.duration?:100000
        mSeekBar?.let {
            val thumb = it.thumb
            // Only an animated thumb is started or stopped; other thumbs are left alone.
            if (thumb is AnimationDrawable) {
                if (isPlaying) {
                    thumb.start()
                } else {
                    thumb.stop()
                }
            }
        }

        // The icon changes here because apply reads isPlaying again.
        playView?.let { mSkinAttr.apply(it, mSkinCore.skinDelegate) }
        // A null or MediaFiles.UNKNOWN name shows the default title string; the artist below
        // follows the same rule.
        titleView?.text = if (song?.displayName == null || song.displayName == MediaFiles.UNKNOWN) {
            getString(R.string.mode_music_title)
        } else {
            song.displayName
        }

        artistView?.text = if (song?.artist== null || song.artist == MediaFiles.UNKNOWN) {
            getText(R.string.artist_unknown)
        } else {
            song.artist
        }

        mIcon?.let {
            MusicRes.require().handleMusic(song){ _: Boolean, bmp: Bitmap ->
                it.setImageBitmap(bmp)
            }
        }

        // Progress updates are requested according to the current playing flag.
        mediaPresenter?.enablePlayProgress(isPlaying)
    }

    override fun onChanged(progress: Int, duration: Int) {
        // Duration is ignored because max was set from the song in the other onChanged; false
        // turns off the progress animation.
        mSeekBar?.setProgress(progress,false)
    }

    companion object {
        val TAG = "StyleMusicWidget"
    }
}
