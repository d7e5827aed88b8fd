/*
 * Shows a media-control card that sends transport key commands through AutoManager and mirrors
 * MediaManager's live state in its views. All wiring happens in onViewCreated. Click listeners for
 * previous, play/pause, next and the icon are set first. Observers tied to the view lifecycle then
 * update the title, artist, source app, second-display marker, progress and cover art as each
 * LiveData emits. The last observed media app is kept in a field so the icon click can launch it
 * later, and cover-art work is tracked as a job so a newer icon cancels the older one.
 */
package com.valdetra.launcher9.style.media

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.valdetra.launcher.media.Id3
import com.valdetra.launcher.media.MediaApp
import com.valdetra.launcher.media.MediaManager
import com.valdetra.launcher.media.PlayTime
import com.valdetra.launcher9.R
import com.valdetra.launcher9.style.CardFragment
import com.valdetra.manger.AutoManager
import com.valdetra.utils.ActivityUtils
import com.valdetra.utils.BitmapUtils

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StyleMediaWidget : CardFragment(R.layout.auto_style_host_third) {

    /**
     * Set only by the mMediaApp observer, so it stays null until the first emission and an earlier
     * icon click takes the fallback intent.
     */
    private var mediaApp: MediaApp? = null
    /**
     * Cached here so the play-time observer can reach the bar on every update without looking it
     * up again.
     */
    private var progressBar: ProgressBar? = null
    private var expand: ImageView? = null
    /**
     * Holds the latest cover-art coroutine so that the next mIcon emission can cancel it before
     * doing anything else.
     */
    private var iconJob: Job? = null

    companion object {
        /**
         * Created once when the companion is first accessed, so every caller of me gets this same
         * instance.
         */
        val me = StyleMediaWidget()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar = view.findViewById(R.id.media_progress)
        // Media key codes: 88 previous, 85 play/pause, 87 next
        view.findViewById<View>(R.id.media_prev)
            .setOnClickListener { AutoManager.requestInstance().command(0, 133, 88) }
        view.findViewById<View>(R.id.media_play_pause)
            .setOnClickListener { AutoManager.requestInstance().command(0, 133, 85) }
        view.findViewById<View>(R.id.media_next)
            .setOnClickListener { AutoManager.requestInstance().command(0, 133, 87) }
        view.findViewById<ImageView>(R.id.media_icon)
            .setOnClickListener {
                // Opens the current media app only when it reports itself valid; otherwise it
                // falls back to the "com.valdetra.music" action in the "com.valdetra.media" package.
                mediaApp?.takeIf(MediaApp::isValid)
                    ?.let { ActivityUtils.startActivitySafely(requireContext(), it.packageName) }
                    ?: run {
                        val intent = Intent("com.valdetra.music")
                        intent.`package` = "com.valdetra.media"
                        startActivity(intent)
                    }
            }
        // Each observer uses viewLifecycleOwner, so it detaches when the view is destroyed and a
        // recreated view does not collect duplicate observers.
        MediaManager.mId3.observe(viewLifecycleOwner) { id3: Id3? ->
            view.findViewById<TextView>(R.id.media_title).text = id3!!.title
            view.findViewById<TextView>(R.id.media_artist).text = id3.artist
        }
        MediaManager.mMediaApp.observe(viewLifecycleOwner) {
            mediaApp = it
            view.findViewById<TextView>(R.id.style_media_app_title).apply {
                visibility = View.VISIBLE
                text = it.appTitle
            }
            view.findViewById<ImageView>(R.id.style_media_app_icon).apply {
                visibility = View.VISIBLE
                setImageDrawable(it.appIcon)
            }
        }
        // Any display id above zero shows the second-display marker, and zero or a negative id
        // hides it.
        MediaManager.mDisplayId.observe(viewLifecycleOwner) { displayId: Int ->
            view.findViewById<ImageView>(R.id.second_display).visibility =
                if (displayId > 0) View.VISIBLE else View.GONE
        }
        // The bar's max is the track duration and its progress is the elapsed time. For example, a
        // duration of 240000 and a current time of 60000 show the bar a quarter full. Both values
        // are narrowed with toInt.
        MediaManager.mPlayTime.observe(viewLifecycleOwner) { time: PlayTime ->
            if (time.isValid) {
                progressBar?.apply {
                    visibility = View.VISIBLE
                    max = time.duration.toInt()
                    progress = time.currentTimeMs.toInt()
                }
            } else {
                progressBar?.visibility = View.GONE
            }
        }
        // A null icon falls back to the packaged "music_icon_00" drawable; a non-null icon is
        // rounded off the main thread, while the view lives, and posted back to the main thread. A
        // newer icon cancels an older one's work.
        MediaManager.mIcon.observe(viewLifecycleOwner) {
            // Cancelling before branching means a null emission also stops a pending rounding job,
            // so that job cannot later overwrite the fallback image.
            iconJob?.cancel()
            it?.let { drawable ->
                iconJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    // Read inside the job, these size the icon to the widget's icon dimension and
                    // round it with the card's corner radius.
                    val iconSize = resources.getDimension(R.dimen.style_media_widget_icon_size)
                    val round = resources.getDimension(R.dimen.auto_style_host_card_radius)
                    val bitmap: Bitmap = BitmapUtils.filletBitmap(
                        bitmap = BitmapUtils.drawable2Bitmap(drawable),
                        width = iconSize,
                        height = iconSize,
                        round = round
                    )
                    // The ImageView must be touched on the main thread, and switching context here
                    // also gives a cancelled job a point to stop before the image is set.
                    withContext(Dispatchers.Main) {
                        view.findViewById<ImageView>(R.id.media_icon).setImageBitmap(bitmap)
                    }
                }
            }

            if (it == null) {
                // getIdentifier returns 0 when no drawable has that name, so the resId > 0 check
                // then skips the fallback and leaves the current image in place.
                val resId = resources.getIdentifier(
                    "music_icon_00", "drawable", requireContext().packageName
                )
                if (resId > 0) {
                    val iconSize = resources.getDimension(R.dimen.style_media_widget_icon_size)
                    val round = resources.getDimension(R.dimen.auto_style_host_card_radius)
                    // Unlike the non-null branch, this decode and rounding run on the observer's
                    // own thread, and only the final setImageBitmap is posted.
                    val bitmap: Bitmap = BitmapUtils.filletBitmap(
                        bitmap = Bitmap.createBitmap(
                            BitmapUtils.drawable2Bitmap(resources.getDrawable(resId, null))
                        ),
                        width = iconSize,
                        height = iconSize,
                        round = round
                    )
                    CoroutineScope(Dispatchers.Main).launch {
                        view.findViewById<ImageView>(R.id.media_icon).setImageBitmap(bitmap)
                    }
                }
            }
        }

        getBluetoothModel().isCalling.observe(viewLifecycleOwner) {
            expand?.isClickable = !it
        }
    }

    override fun getBindId(): Int = 10
}
