/*
 * Checks that MediaManager, once its listener is connected, publishes the active media session
 * through its static LiveData fields: track, app, artwork, display and play position. The position
 * must also move with the main looper's clock only while the session plays. The service is built
 * before the session and its state exist. The controller's shadow then gets metadata and a playing
 * state and is added to the session manager before onListenerConnected is called.
 */
package com.valdetra.launcher.media

import android.graphics.Bitmap
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Looper
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MediaManagerTest {
    @Test
    fun postsTheActiveSessionOnceTheSystemBindsTheListener() {
        val app = RuntimeEnvironment.getApplication()
        // Created first: its start runs the main looper, whose frames would move the clock past the state below.
        val manager = Robolectric.setupService(MediaManager::class.java)
        val cover = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        val session = MediaController(app, MediaSession(app, "player").sessionToken)
        shadowOf(session).apply {
            setPackageName(app.packageName)
            setMetadata(MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Band").putString(MediaMetadata.METADATA_KEY_ALBUM, "Album")
                .putLong(MediaMetadata.METADATA_KEY_DURATION, 200_000).putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, cover).build())
            // Position 30 000 ms at speed 1, with the 200 000 ms duration above, is the
            // PlayTime(30_000, 200_000) expected right after connecting.
            setPlaybackState(PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 30_000, 1f).build())
        }
        // The session manager's shadow now lists this controller as an active session.
        shadowOf(app.getSystemService(MediaSessionManager::class.java)).addController(session)

        manager.onListenerConnected()
        assertEquals(Id3("Song", "Band", "Album", PlaybackState.STATE_PLAYING), MediaManager.mId3.value)
        // The session's package is the test app's own, so the title expected is the application's
        // label.
        assertEquals("Launcher", MediaManager.mMediaApp.value!!.appTitle)
        assertTrue(MediaManager.mMediaApp.value!!.isValid)
        // The icon must wrap the same bitmap that was put in as album art.
        assertEquals(cover, (MediaManager.mIcon.value as android.graphics.drawable.BitmapDrawable).bitmap)
        assertEquals(0, MediaManager.mDisplayId.value)
        assertEquals(PlayTime(30_000, 200_000), MediaManager.mPlayTime.value)

        // While playing the position moves on each second; a pause stops it.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // Two seconds at speed 1 move the position from 30 000 to 32 000 ms.
        assertEquals(32_000L, MediaManager.mPlayTime.value!!.currentTimeMs)
        shadowOf(session).executeOnPlaybackStateChanged(
            PlaybackState.Builder().setState(PlaybackState.STATE_PAUSED, 40_000, 0f).build())
        // Draining the main looper lets any posted handling of the new state run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlaybackState.STATE_PAUSED, MediaManager.mId3.value!!.playState)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // Paused at 40 000 ms with speed 0, two more seconds leave the position where the pause
        // put it.
        assertEquals(40_000L, MediaManager.mPlayTime.value!!.currentTimeMs)
    }
}
