/*
 * Shows an online radio card whose play button is drawn through a skin attribute. onViewCreated
 * looks up the views, registers the play button with that attribute and builds a MediaPresenter
 * for the online radio service and the three buttons. While resumed, the fragment gets play state
 * and online callbacks from that presenter. A state change refreshes the station text and artwork
 * through RadioRes and schedules a skin refresh, and an online callback refreshes the skin at
 * once. The attribute decides the icon from the application-wide online presenter, not from this
 * fragment's own.
 */
package com.valdetra.launcher9.style.negative

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.R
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

import syu.base.BaseFragment

class NegativeOnline : BaseFragment(R.layout.style_negative_online),
    MediaPresenter.OnPlayStateChangedListener,
    IPlayer.OnlineCallback {
    companion object {
        const val TAG = "NegativeMusic"
    }

    private var mOnline: MediaPresenter? = null

    var playView: ImageView? = null
    var mIcon: ImageView? = null
    var titleView: TextView? = null
    var artistView: TextView? = null
    var onlineState: Int = 0


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playView = view.findViewById(R.id.media_play_pause)
        titleView = view.findViewById(R.id.media_title)
        artistView = view.findViewById(R.id.media_artist)
        mIcon = view.findViewById<ImageView>(R.id.media_icon)

        mIcon?.setOnClickListener {
            startActivity(Intent("com.valdetra.online").apply { `package` = "com.valdetra.media" })
        }
        playView?.let {
            // Registers the button with the skin core under mSkinAttr, whose apply methods choose
            // its drawable.
            mSkinCore.addSkinAttr(it, mSkinAttr)
        }
        mOnline = MediaPresenter(
            requireContext(),
            "com.valdetra.media.online.OnlineRadioService",
            requireView().findViewById(R.id.media_play_pause),
            requireView().findViewById(R.id.media_next),
            requireView().findViewById(R.id.media_prev)
        )

    }

    override fun onResume() {
        mOnline?.registerOnPlayStateChangedListener(this)
        mOnline?.registerOnlineCallback(this)
        super.onResume()
        // The skin is re-applied after super.onResume so the button matches the current state when
        // the fragment returns, even if callbacks were missed while paused.
        playView?.let {
            mSkinAttr.apply(it, mSkinCore.skinDelegate)
        }
    }

    override fun onPause() {
        mOnline?.unregisterOnPlayStateChangedListener(this)
        mOnline?.unregisterOnlineCallback(this)
        super.onPause()
    }

    override fun onChanged(isPlaying: Boolean, song: MediaSource?) {
        Log.e("Online", "NegativeOnline onChanged <<" + (song is RadioSource) + ">>" + isPlaying + "  ${song} ")
        // Re-apply the play button skin on the main thread shortly after the change
        mH?.postDelayed({
            CoroutineScope(Dispatchers.Main).launch {
                playView?.let {
                    mSkinAttr.apply(it, mSkinCore.skinDelegate)
                }
            }
        }, 100)
        // The media path is the lookup key. A missing title uses the default string, and the
        // details line joins country, local and type with spaces, so null parts leave gaps:
        // country "A", local null and type "B" give "A  B".
        RadioRes.require().handleOnline((song)?.path) { source, bitmap ->
            titleView?.text = source?.title ?: getString(R.string.mode_online_title)
            artistView?.text =
                "${source?.country ?: ""} ${source?.local ?: ""}" + " ${source?.type ?: ""}"

            mIcon?.setImageBitmap(bitmap)
        }
    }

    /**
     * Read again on every access, so each skin decision sees the application presenter's current
     * state.
     */
    val globalOnline: MediaPresenter
        get() = LauncherApplication.getMe().onlinePresenter

    /**
     * The source and state arguments are ignored because the skin attribute reads state through
     * globalOnline itself.
     */
    override fun onlineChanged(source: RadioSource?, state: Int) {
        playView?.let {
            mSkinAttr.apply(it, mSkinCore.skinDelegate)
        }
    }

    val mSkinCore: SkinCore by lazy { SkinCore.skinCore() }

    // Play button skin: loading animation while the online state is 1, otherwise play/pause
    private val mSkinAttr = object : DrawableSkinAttr(defId = R.drawable.icon_style_media_play) {
        // Starts the new drawable when it is an AnimationDrawable, since otherwise it would show a
        // still frame.
        override fun apply(view: View, newDrawable: Drawable) {
            if (view is ImageView)
                view.setImageDrawable(newDrawable)
            (newDrawable as? AnimationDrawable)?.let {
                it.start()
            }
        }

        override fun apply(view: View, delegate: SkinDelegate) {
            if (globalOnline.onlineState == 1) {
                resTitle = "online_loading_anim"
                defId = R.drawable.online_loading_anim
            } else {
                val playing = globalOnline.isPlaying
                Log.e("Online", "NegativeOnline apply <<  ${playing} ")
                resTitle =
                    if (!playing) "icon_style_media_play" else "icon_style_media_pause"
                defId =
                    if (!playing) R.drawable.icon_style_media_play else R.drawable.icon_style_media_pause
            }
            // The parent apply is called only after resTitle and defId have been set for the
            // current state.
            super.apply(view, delegate)
        }
    }
}
