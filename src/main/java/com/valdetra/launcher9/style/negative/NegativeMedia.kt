/*
 * Shows a media widget with title, artist, play progress, playing-app icon and rounded cover art,
 * plus previous, play/pause and next buttons. The buttons send commands through AutoManager.
 * onViewCreated finds the views, wires the clicks, then observes four MediaManager LiveData
 * streams bound to the view lifecycle. The app observer stores mediaApp, which the cover click
 * reads to launch that app's package. A non-null cover is converted on IO under iconJob; a null
 * cover falls back to a bundled drawable.
 */
package com.valdetra.launcher9.style.negative

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.valdetra.launcher.media.MediaApp
import com.valdetra.launcher.media.MediaManager
import com.valdetra.launcher9.R
import com.valdetra.manger.AutoManager
import com.valdetra.utils.ActivityUtils
import com.valdetra.utils.BitmapUtils

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import syu.base.BaseFragment

class NegativeMedia: BaseFragment(R.layout.style_negative_media) {

    companion object {
        /**
         * Created once, when the companion initializes, so every use of me shares one fragment
         * instance.
         */
        val me = NegativeMedia()
    }
    /**
     * Null until the first mMediaApp value arrives; until then a tap on the cover does nothing.
     */
    private var mediaApp: MediaApp? = null
    private var progressBar: ProgressBar? = null
    private var mTitle: TextView? = null
    private var mArtist: TextView? = null
    /**
     * Tracks only the IO conversion started for a non-null cover; the fallback path is not stored
     * here.
     */
    private var iconJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progressBar = view.findViewById(R.id.media_progress)
        mTitle = view.findViewById(R.id.media_title)
        mArtist = view.findViewById(R.id.media_artist)

        // last argument is the media key code: 88 previous, 85 play/pause, 87 next
        view.findViewById<View>(R.id.media_prev).setOnClickListener {
            AutoManager.requestInstance().command(
                0, 133, 88
            )
        }

        view.findViewById<View>(R.id.media_play_pause).setOnClickListener {
            AutoManager.requestInstance().command(
                0, 133, 85
            )
        }

        view.findViewById<View>(R.id.media_next).setOnClickListener {
            AutoManager.requestInstance().command(
                0, 133, 87
            )
        }
        // The tap handler reads mediaApp when tapped, not when wired, so it opens whichever app
        // was reported last.
        view.findViewById<ImageView>(R.id.media_icon).setOnClickListener {
            this@NegativeMedia.mediaApp?.let { safeMediaApp ->
                ActivityUtils.startActivitySafely(
                    requireContext(),
                    safeMediaApp.packageName
                )
            }
        }

        // Observers tied to viewLifecycleOwner stop when the view is destroyed, so they never
        // write to dead views.
        MediaManager.mId3.observe(viewLifecycleOwner) { id3 ->
            mTitle?.text = id3.title
            mArtist?.text = id3.artist
        }

        MediaManager.mMediaApp.observe(viewLifecycleOwner){ app ->
            mediaApp = app
            val appIcon = view.findViewById<ImageView>(R.id.style_media_app_icon)
            // The app icon view is made visible on the first app value and is never hidden again
            // here.
            appIcon.visibility = View.VISIBLE
            appIcon.setImageDrawable(app.appIcon)
        }

        // The bar works in milliseconds, while the labels use whole seconds cut by integer
        // division.
        MediaManager.mPlayTime.observe(viewLifecycleOwner) {  time ->
            if (time.isValid) {
                progressBar?.visibility = View.VISIBLE
                // The bar's max is the duration in ms, so progress shows the fraction played
                // without scaling.
                progressBar?.max = time.duration.toInt()
                progressBar?.progress = time.currentTimeMs.toInt()

                val currentTime = time.currentTimeMs.toInt() / 1000
                val duration = time.duration.toInt() / 1000
                (requireView().findViewById<View>(R.id.media_play_time) as? TextView)?.let { textView ->
                    textView.visibility = View.VISIBLE
                    // Example: currentTimeMs 61500 gives 61 s, printed as 01:01.
                    textView.text = String.format("%02d:%02d", currentTime / 60, currentTime % 60)
                }
                (requireView().findViewById<View>(R.id.media_play_remine) as? TextView)?.let { textView ->
                    textView.visibility = View.VISIBLE
                    // The second label gets the full duration, e.g. 225000 ms gives 225 s, printed
                    // as 03:45.
                    textView.text =
                        String.format("%02d:%02d", duration / 60, duration % 60)
                }
            } else {
                // An invalid play time hides the bar and both labels rather than showing stale
                // values.
                progressBar?.visibility = View.GONE
                (requireView().findViewById<View>(R.id.media_play_time) as? TextView)?.visibility =
                    View.GONE
                (requireView().findViewById<View>(R.id.media_play_remine) as? TextView)?.visibility =
                    View.GONE
            }
        }

        MediaManager.mIcon.observe(viewLifecycleOwner){ icon ->
            // A newer cover cancels an older one's work.
            iconJob?.cancel()
            if(icon != null) {
                // Bitmap conversion and rounding run off the main thread, while the view lives;
                // only setImageBitmap is posted back to Main, since views must be touched there.
                iconJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    // The same dimension is passed as width and height, so the cover is square.
                    val size = resources.getDimension(R.dimen.style_media_widget_icon_size)
                    val radius = resources.getDimension(R.dimen.auto_style_host_card_radius)
                    var cover = BitmapUtils.drawable2Bitmap(icon)
                    cover = BitmapUtils.filletBitmap(cover, size, size, radius)
                    withContext(Dispatchers.Main) {
                        view.findViewById<ImageView>(R.id.media_icon).setImageBitmap(cover)
                    }
                }
            }
            // The fallback runs synchronously on the main thread inside the observer.
            if(icon == null) {
                var cover: Bitmap?
                val id = resources.getIdentifier(
                    "music_icon_00",
                    "drawable",
                    requireContext().packageName
                )
                // getIdentifier returns 0 when no drawable has that name; then nothing is set and
                // the previous cover stays.
                if (id > 0) {
                    val drawable = resources.getDrawable(id, null)
                    cover = BitmapUtils.drawable2Bitmap(drawable)

                    val size = resources.getDimension(R.dimen.style_media_widget_icon_size)
                    val radius = resources.getDimension(R.dimen.auto_style_host_card_radius)

                    // Rounded with the same size and radius as the IO path, so both covers look
                    // alike.
                    cover = Bitmap.createBitmap(cover).let {
                        BitmapUtils.filletBitmap(
                            it, size, size, radius
                        )
                    }

                    // Posts through a new Main scope that is not bound to the view lifecycle.
                    CoroutineScope(Dispatchers.Main).launch {
                        view.findViewById<ImageView>(R.id.media_icon)
                            .setImageBitmap(cover)
                    }
                }
            }
        }
    }

}
