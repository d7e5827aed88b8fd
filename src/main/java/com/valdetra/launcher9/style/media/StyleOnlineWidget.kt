/*
 * Shows the online radio player card: a play/pause icon, the station title, a details line and the
 * station icon. onViewCreated finds the views, attaches a skin attribute to the play button and
 * builds a MediaPresenter bound to the online radio service and to the play, next and previous
 * buttons. The fragment registers for play-state and online-state callbacks in onResume and
 * unregisters in onPause. Each callback re-applies the skin attribute, which picks the play, pause
 * or loading drawable from the application-wide presenter's state.
 */
package com.valdetra.launcher9.style.media

import android.content.Intent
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
import com.valdetra.launcher9.utils.RadioRes
import com.valdetra.media.entities.MediaSource
import com.valdetra.media.entities.RadioSource
import com.valdetra.media.player.IPlayer
import com.valdetra.media.service.MediaPresenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import qin.skin.SkinCore
import qin.skin.SkinDelegate
import qin.skin.item.attr.base.DrawableSkinAttr

class StyleOnlineWidget : CardFragment(R.layout.auto_style_host_media),
    MediaPresenter.OnPlayStateChangedListener, IPlayer.OnlineCallback {


    private var mOnline: MediaPresenter? = null
    private var playView: ImageView? = null
    private var titleView: TextView? = null
    private var artistView: TextView? = null
    private var expand: ImageView? = null
    private var mSeekBar: SeekBar? = null
    val mSkinCore by lazy {
        SkinCore.skinCore()
    }
    /**
     * Skin attribute for the play button. Each apply rewrites resTitle and defId from the
     * presenter state, so the icon follows playback instead of staying at the play default.
     */
    private val mSkinAttr = object : DrawableSkinAttr(
        defId = R.drawable.icon_style_media_play
    ) {
        override fun apply(view: View, newDrawable: Drawable) {
            when (view) {
                is ImageView -> view.setImageDrawable(newDrawable)
            }

            (newDrawable as? AnimationDrawable)?.let {
                it.start()
            }
        }

        override fun apply(view: View, delegate: SkinDelegate) {

            // Show the loading animation while the online source is connecting, otherwise play/pause
            globalOnline.apply {
                // Online state 1 takes priority over play state. With state 1 the loading
                // animation shows even while playing. Any other state gives the play icon when
                // stopped and the pause icon when playing.
                if (getOnlineState() == 1) {
                    resTitle = "online_loading_anim"
                    defId = (R.drawable.online_loading_anim)
                } else {
                    if (!isPlaying()) {
                        resTitle = ("icon_style_media_play")
                        defId = (R.drawable.icon_style_media_play)
                    } else {
                        resTitle = ("icon_style_media_pause")
                        defId = (R.drawable.icon_style_media_pause)
                    }
                }
            }


            // Runs after resTitle and defId are set, so the parent apply receives the values
            // chosen above.
            super.apply(view, delegate)
        }
    }
    var mIcon: ImageView? = null

    /**
     * Read fresh from the application on every access. The skin attribute checks this shared
     * presenter, not the fragment's own mOnline.
     */
    private val globalOnline: MediaPresenter
        get() {
            return LauncherApplication.getMe().onlinePresenter
        }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playView = view.findViewById(R.id.media_play_pause)
        titleView = view.findViewById(R.id.media_title)
        artistView = view.findViewById(R.id.media_artist)
        mSeekBar = view.findViewById(R.id.media_progress)
        mIcon = view.findViewById(R.id.media_icon)
        expand = view.findViewById(R.id.style_media_expand)
        playView?.apply {
            mSkinCore.addSkinAttr(this, mSkinAttr)
        }
        // The pip flag is posted false before the card expands.
        expand?.setOnClickListener {
            StyleModel.pipWindowShowing.postValue(false)
            expand()
        }
        mIcon?.let {
            it.setOnClickListener {
                val intent = Intent("com.valdetra.online")
                intent.setPackage("com.valdetra.media")
                startActivity(intent)
            }
        }
        // The seek bar is disabled and hidden, so this card shows no progress.
        mSeekBar?.run {
            isEnabled = false
            visibility = View.GONE
        }

        // requireView is valid here because the view has just been created. The presenter is given
        // the play, next and previous buttons.
        mOnline = MediaPresenter(requireContext(), "com.valdetra.media.online.OnlineRadioService",
            requireView().findViewById(R.id.media_play_pause),
            requireView().findViewById(R.id.media_next),
            requireView().findViewById(R.id.media_prev)
        )

        // While a call is active, the expand button stops accepting clicks.
        bluetoothModel.isCalling().observe(viewLifecycleOwner) {
            expand?.isClickable = !it
        }
    }

    /**
     * The callbacks registered here are removed again in onPause.
     */
    override fun onResume() {
        mOnline?.registerOnPlayStateChangedListener(this)
        mOnline?.registerOnlineCallback(this)
        super.onResume()
        // Pushes the current song through onChanged so the card is filled without waiting for a
        // callback. The playing flag comes from mOnline, the song from the global presenter. With
        // no song, only the icon is refreshed below.
        LauncherApplication.getMe().onlinePresenter.getPlayingSong()?.let {
            onChanged(
                mOnline?.isPlaying() ?: false,
                it
            )
        }
        playView?.apply {
            mSkinAttr.apply(this, mSkinCore.getSkinDelegate())
        }
    }

    override fun onPause() {
        mOnline?.unregisterOnPlayStateChangedListener(this)
        mOnline?.unregisterOnlineCallback(this)
        super.onPause()
    }

    override fun onChanged(isPlaying: Boolean, song: MediaSource?) {

        Log.e(
            "Online",
            "Online onChanged <<${song is RadioSource}>>${isPlaying}  ${song} "
        )
        // The icon refresh is posted 100 ms later on getMH's handler and then launched on the main
        // dispatcher. If getMH returns null, no refresh happens here.
        getMH()?.postDelayed({
            CoroutineScope(Dispatchers.Main).launch {
                playView?.apply {
                    mSkinAttr.apply(this, mSkinCore.getSkinDelegate())
                }
            }
        }, 100)
        mIcon?.let {
            // The station bitmap and texts are set inside RadioRes's callback for the song path. A
            // null source falls back to the mode_online_title string. Its details line becomes
            // just the two separating spaces.
            RadioRes.require().handleOnline(song?.path) { source, bmp ->
                it.setImageBitmap(bmp)
                titleView?.apply {
                    text = source?.title ?: getString(R.string.mode_online_title)
                }

                artistView?.apply {
                    text = "${source?.country ?: ""} ${source?.local ?: ""} ${source?.type ?: ""}"
                }

            }
        }

    }

    /**
     * The source and state arguments are not used. The icon is re-derived from the global
     * presenter instead.
     */
    override fun onlineChanged(source: RadioSource?, state: Int) {
        playView?.apply {
            mSkinAttr.apply(this, mSkinCore.getSkinDelegate())
        }

    }

    override fun getBindId(): Int {
        return 7
    }


    companion object {
        val TAG = "StyleOnlineWidget"
    }
}
