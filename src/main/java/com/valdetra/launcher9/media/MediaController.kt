/*
 * A media control bar that shows the current title, artist, play state, source app icon and cover
 * art, and sends previous, play/pause and next commands through AutoManager. Three MediaManager
 * LiveData streams are observed with the view's lifecycle owner, so updates stop once the view is
 * destroyed. Cover art is rounded and blur-encoded on the IO dispatcher. The result then goes back
 * to the main thread as the icon image and as a blurred background for the whole bar.
 */
package com.valdetra.launcher9.media

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.valdetra.launcher.media.MediaManager
import com.valdetra.launcher9.R
import com.valdetra.manger.AutoManager
import com.valdetra.utils.BitmapUtils
import com.vanniktech.blurhash.BlurHash
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import syu.base.BaseFragment

class MediaController : BaseFragment(R.layout.media_ctrl_bar) {
    companion object {
        /**
         * A single instance is built when the companion object is first initialized, and every
         * access returns that same fragment object.
         */
        val me: MediaController = MediaController()
    }

    /**
     * Holds the latest cover-processing coroutine so that a newer cover can cancel it.
     */
    private var iconJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Progress and time are hidden for good. The default icon shows until the first non-null
        // cover arrives.
        view.findViewById<View>(R.id.play_progress_bar).setVisibility(View.GONE)
        view.findViewById<View>(R.id.play_time).setVisibility(View.GONE)
        view.findViewById<ImageView>(R.id.media_icon).setImageResource(R.drawable.media_def_icon)

        view.findViewById<View>(R.id.media_ctrl_prev).setOnClickListener {
            // All three buttons send the same first two arguments and differ only in the last one.
            AutoManager.requestInstance().command(0, 0x85, 88)
        }

        view.findViewById<View>(R.id.media_ctrl_play_pause).setOnClickListener {
            AutoManager.requestInstance().command(0, 0x85, 85)
        }

        view.findViewById<View>(R.id.media_ctrl_next).setOnClickListener {
            AutoManager.requestInstance().command(0, 0x85, 87)
        }

        MediaManager.mId3.observe(viewLifecycleOwner) { id3 ->
            view.findViewById<TextView>(R.id.media_title).text = id3.title
            view.findViewById<TextView>(R.id.media_artist).text = id3.artist
            // A play state of 3 shows the pause drawable. Any other state shows the play drawable.
            view.findViewById<ImageView>(R.id.media_ctrl_play_pause).setImageResource(
                if (id3.playState == 3) R.drawable.music_ctr_pause else R.drawable.music_ctr_play
            )
        }
        MediaManager.mMediaApp.observe(viewLifecycleOwner) { mediaApp ->
            view.findViewById<ImageView>(R.id.media_app_icon).setImageDrawable(mediaApp.appIcon)
        }
        // A null cover changes nothing, so the previous icon and background stay in place.
        MediaManager.mIcon.observe(viewLifecycleOwner) { drawable ->
            if (drawable != null) {
                // Rounding and blur encoding run off the main thread; views are touched only back
                // on Main, while the view lives. A newer cover cancels an older one's work.
                iconJob?.cancel()
                iconJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    // Resources are read on the IO thread before any bitmap work starts.
                    val iconSize = resources.getDimension(R.dimen.style_media_widget_icon_size)
                    val iconRadius = resources.getDimension(R.dimen.auto_style_host_card_radius)
                    val bitmap = BitmapUtils.filletBitmap(
                        BitmapUtils.drawable2Bitmap(drawable),
                        iconSize,
                        iconSize,
                        iconRadius
                    )
                    // Encodes with 5 by 5 components. The hash is then decoded at the drawable's
                    // intrinsic size, with punch 0.5 and caching enabled.
                    val blurHash = BlurHash.encode(bitmap, 5, 5)
                    val blurDrawable = BlurHash.decode(
                        blurHash,
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        0.5f,
                        true
                    )
                    // Runs inside the view lifecycle scope, so the view captured in onViewCreated
                    // still exists when this block runs.
                    withContext(Dispatchers.Main) {
                        view.findViewById<ImageView>(R.id.media_icon).setImageBitmap(bitmap)
                        requireView().setBackgroundDrawable(BitmapDrawable(blurDrawable))
                    }
                }
            }
        }
    }
}
