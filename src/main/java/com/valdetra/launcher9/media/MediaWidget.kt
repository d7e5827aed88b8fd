/*
 * Shows a media controller panel: three buttons send media key codes through AutoManager, and
 * three MediaManager streams fill in the track text, source app and cover art. Cover art is
 * rounded and blurred on a background coroutine, then set as both the icon image and the root
 * view's background.
 */
package com.valdetra.launcher9.media

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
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

/**
 * The layout is inflated through the Fragment constructor, so no onCreateView override is needed.
 */
class MediaWidget : Fragment(R.layout.media_controller) {
    /**
     * Holds the latest icon job so the next icon can cancel it; being in the view's lifecycle
     * scope, it also ends when the view is destroyed.
     */
    private var iconJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Media key codes: 88 previous, 85 play/pause, 87 next
        view.findViewById<View>(R.id.media_prev).setOnClickListener {
            AutoManager.requestInstance().command(0, 133, 88)
        }

        view.findViewById<View>(R.id.media_play_pause).setOnClickListener {
            AutoManager.requestInstance().command(0, 133, 85)
        }

        view.findViewById<View>(R.id.media_next).setOnClickListener {
            AutoManager.requestInstance().command(0, 133, 87)
        }

        // Observers are tied to viewLifecycleOwner, so updates stop with the view rather than with
        // the fragment.
        MediaManager.mId3.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.media_title).text = it.title
            view.findViewById<TextView>(R.id.media_artist).text = it.artist
        }

        MediaManager.mMediaApp.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.app_title).text = it.appTitle
            view.findViewById<ImageView>(R.id.app_icon).setImageDrawable(it.appIcon)
        }

        MediaManager.mIcon.observe(viewLifecycleOwner) {
            // A null icon leaves the current icon and background as they were.
            it?.let {
                // Bitmap conversion, rounding and hash encoding run off the main thread, while the
                // view updates are posted back to Main. Views may only be touched on the UI
                // thread, and only while the view lives; a newer icon cancels an older one's work.
                iconJob?.cancel()
                iconJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    val size = resources.getDimension(R.dimen.style_media_widget_icon_size)
                    val radius =
                        resources.getDimension(R.dimen.auto_style_host_card_radius)
                    var bmp = BitmapUtils.drawable2Bitmap(it)
                    // Width and height both use size, so the rounded image is square.
                    bmp = BitmapUtils.filletBitmap(bmp, size, size, radius)

                    // A blurred copy of the icon becomes the widget background
                    val blurHash = BlurHash.encode(bmp, 5, 5)
                    // Decoded at the source drawable's intrinsic size, not at the rounded bitmap's
                    // size.
                    val blur = BlurHash.decode(
                        blurHash,
                        it.intrinsicWidth,
                        it.intrinsicHeight,
                        0.5f,
                        true
                    )

                    withContext(Dispatchers.Main) {
                        view.findViewById<ImageView>(R.id.media_icon).setImageBitmap(bmp)
                        requireView().background = BitmapDrawable(blur)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * One shared instance, created when the companion object is first accessed.
         */
        val me = MediaWidget()
    }
}
