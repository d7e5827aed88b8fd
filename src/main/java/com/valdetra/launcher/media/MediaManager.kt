/*
 * Follows the first active media session while notification access is granted and publishes it to
 * the companion's LiveData. onListenerConnected registers for session changes and takes the
 * current first session; follow moves the controller callback onto a new session and posts its app
 * and display; post turns the controller's metadata and playback state into track, cover and play
 * time. Everything runs on the main-looper handler, which also repeats post each second while
 * playing.
 */
package com.valdetra.launcher.media

import android.app.ActivityManager
import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.service.notification.NotificationListenerService
import android.view.Display
import androidx.lifecycle.MutableLiveData

/**
 * The launcher's notification listener: with notification access it may read the active media
 * sessions, and it posts the one in front (track, app, progress, cover, display) for the media
 * cards.
 */
class MediaManager : NotificationListenerService() {
    companion object {
        /**
         * Shared through the companion so screens can observe without binding the service; values
         * are set with setValue, so only from the main thread.
         */
        val mId3 = MutableLiveData<Id3>()
        val mMediaApp = MutableLiveData<MediaApp>()
        val mPlayTime = MutableLiveData<PlayTime>()
        val mIcon = MutableLiveData<Drawable?>()
        val mDisplayId = MutableLiveData<Int>()
    }

    private val handler = Handler(Looper.getMainLooper())
    private val sessionManager by lazy { getSystemService(MediaSessionManager::class.java) }
    private var controller: MediaController? = null

    /**
     * An empty session list gives null, which drops the controller and leaves the last posted
     * values as they are.
     */
    private val sessionsListener = MediaSessionManager.OnActiveSessionsChangedListener {
        follow(it?.firstOrNull())
    }

    private val callback = object : MediaController.Callback() {
        override fun onMetadataChanged(metadata: MediaMetadata?) = post()
        override fun onPlaybackStateChanged(state: PlaybackState?) = post()
        override fun onSessionDestroyed() = follow(null)
    }

    /** While playing, the position is posted again each second. */
    private val ticker = object : Runnable {
        override fun run() {
            post()
        }
    }

    override fun onListenerConnected() {
        val listener = ComponentName(this, MediaManager::class.java)
        sessionManager.addOnActiveSessionsChangedListener(sessionsListener, listener, handler)
        // Takes the session already active rather than waiting for a change.
        follow(sessionManager.getActiveSessions(listener).firstOrNull())
    }

    override fun onListenerDisconnected() {
        sessionManager.removeOnActiveSessionsChangedListener(sessionsListener)
        follow(null)
    }

    private fun follow(next: MediaController?) {
        // Equal tokens, or two nulls, return early, so a repeated session list neither
        // re-registers the callback nor re-posts the app.
        if (next?.sessionToken == controller?.sessionToken) return
        controller?.unregisterCallback(callback)
        controller = next
        next?.registerCallback(callback, handler)
        next?.let {
            mMediaApp.value = MediaApp(
                it.packageName,
                runCatching { packageManager.getApplicationLabel(packageManager.getApplicationInfo(it.packageName, 0)) }.getOrNull(),
                runCatching { packageManager.getApplicationIcon(it.packageName) }.getOrNull()
            )
            mDisplayId.value = displayOf(it.packageName)
        }
        post()
    }

    private fun post() {
        // Cancelling first keeps at most one tick pending, whatever triggered this call.
        handler.removeCallbacks(ticker)
        val session = controller ?: return
        val metadata = session.metadata
        val state = session.playbackState
        val playState = state?.state ?: PlaybackState.STATE_NONE
        val id3 = Id3(
            metadata?.getString(MediaMetadata.METADATA_KEY_TITLE),
            metadata?.getString(MediaMetadata.METADATA_KEY_ARTIST),
            metadata?.getString(MediaMetadata.METADATA_KEY_ALBUM),
            playState
        )
        // Data class equality: only a real change of track or play state reaches observers.
        if (id3 != mId3.value) mId3.value = id3
        val cover: Bitmap? = metadata?.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART)
            ?: metadata?.getBitmap(MediaMetadata.METADATA_KEY_ART)
        if (cover != (mIcon.value as? BitmapDrawable)?.bitmap) {
            mIcon.value = cover?.let { BitmapDrawable(resources, it) }
        }
        var position = state?.position ?: 0L
        if (playState == PlaybackState.STATE_PLAYING) {
            // Extrapolates from the last report: 30000 ms reported 2500 ms ago at speed 1.0 gives
            // 32500 ms.
            position += ((SystemClock.elapsedRealtime() - state!!.lastPositionUpdateTime) * state.playbackSpeed).toLong()
            handler.postDelayed(ticker, 1000)
        }
        val duration = metadata?.getLong(MediaMetadata.METADATA_KEY_DURATION) ?: 0L
        // With a known length the position is clamped, so 32500 ms on a 30000 ms track shows
        // 30000; with length 0 it passes raw.
        mPlayTime.value = PlayTime(if (duration > 0) position.coerceIn(0, duration) else position, duration)
    }

    /** The display of the media app's task, the main display when it has none. */
    private fun displayOf(packageName: String): Int =
        getSystemService(ActivityManager::class.java).getRunningTasks(Int.MAX_VALUE)
            .firstOrNull { it.baseActivity?.packageName == packageName }?.displayId ?: Display.DEFAULT_DISPLAY
}
