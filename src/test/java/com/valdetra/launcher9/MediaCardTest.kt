/*
 * Tests the home page's media card. Each test starts the launcher through LauncherRun, then drives
 * the card by tapping tabs and buttons or by posting car module reports. Checks cover which
 * CardFragment subclass is shown, what it displays, and the command strings logged under
 * AutoManager. main and card are getters that search the fragment managers again on every use,
 * because a change of source swaps the card fragment.
 */
package com.valdetra.launcher9

import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.MediaMetadataRetriever
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import com.valdetra.launcher.media.MediaManager
import com.valdetra.launcher9.style.CardFragment
import com.valdetra.launcher9.style.StyleHome
import com.valdetra.launcher9.style.StyleMain
import com.valdetra.launcher9.style.media.StyleBtMusicWidget
import com.valdetra.launcher9.style.media.StyleMediaWidget
import com.valdetra.launcher9.style.media.StyleMusicWidget
import com.valdetra.launcher9.style.media.StyleOnlineWidget
import com.valdetra.launcher9.style.media.StyleRadioWidget
import com.valdetra.manger.AutoManager.Companion.APP_ID
import com.valdetra.manger.AutoManager.Companion.BT
import com.valdetra.manger.AutoManager.Companion.CITY
import com.valdetra.manger.AutoManager.Companion.MAIN
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaMetadataRetriever

/** The media card of the home page (StyleMain in StyleHome's app_custom), from the launcher's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
class MediaCardTest : LauncherRun() {
    /**
     * Each test starts on the home page with the log cleared, so commands() holds only what the
     * test causes.
     */
    @Before
    fun start() = startLauncher()

    /**
     * StyleMain is the child that StyleHome holds in app_custom.
     */
    private val main: StyleMain
        get() = (activity.supportFragmentManager.fragments.first { it is StyleHome } as StyleHome)
            .childFragmentManager.findFragmentById(R.id.app_custom) as StyleMain

    /**
     * The card is whatever StyleMain currently shows in media_widget, cast to CardFragment.
     */
    private val card get() = main.currentShowFragment(null, main.childFragmentManager, R.id.media_widget) as CardFragment

    private fun tab(id: Int) = main.requireView().findViewById<RadioButton>(id)

    /**
     * The tap is followed by running the tasks due now, without advancing time.
     */
    private fun View.click(id: Int) = findViewById<View>(id).performClick().also { idle() }

    @Test
    fun tabsOpenTheirSourceAndTheCardFollowsTheAppId() {
        val tabs = listOf(R.id.style_media_radio, R.id.style_media_btav, R.id.style_media_fm, R.id.style_media_music)
        assertTrue(card is StyleMusicWidget)
        // Tab to source: radio is 1, btav 3, fm 7 and music 8, each with its card class.
        for ((tab, appId, kind) in listOf(Triple(tabs[0], 1, StyleRadioWidget::class), Triple(tabs[1], 3, StyleBtMusicWidget::class),
            Triple(tabs[2], 7, StyleOnlineWidget::class), Triple(tabs[3], 8, StyleMusicWidget::class))) {
            tab(tab).performClick()
            // The command is logged at once, as the tap happens.
            assertEquals("openAppId $appId", commands().last())
            // Right after a tap, every tab is unclickable. After 300 ms they are all clickable
            // again and the new card is in place.
            assertFalse(tabs.any { tab(it).isClickable })
            idle(300)
            assertTrue(tabs.all { tab(it).isClickable })
            assertEquals(kind, card::class)
        }
        // The car's source chosen elsewhere: the card and tab follow, no app is opened again.
        ShadowLog.clear()
        // Source 10 has its own card and no tab, so -1 (RadioGroup's id for no selection) is
        // expected. Source 5 shows the music card under the music tab.
        for ((appId, kind, tab) in listOf(Triple(1, StyleRadioWidget::class, tabs[0]), Triple(10, StyleMediaWidget::class, -1),
            Triple(5, StyleMusicWidget::class, tabs[3]), Triple(10, StyleMediaWidget::class, -1))) {
            report(MAIN, APP_ID, intArrayOf(appId))
            assertEquals(kind, card::class)
            assertEquals(tab, main.requireView().findViewById<RadioGroup>(R.id.tab_layout).checkedRadioButtonId)
        }
        // Sources reported by the car only update the screen; they log no openAppId.
        assertTrue(commands().isEmpty())
        // Leaving the other apps' media takes the audio focus first.
        val audio = shadowOf(app.getSystemService(AudioManager::class.java))
        // No focus request before this point, so the tap below is the one that asks.
        assertNull(audio.lastAudioFocusRequest)
        tab(R.id.style_media_music).performClick()
        // The previous report left source 10, so this tap leaves other apps' media, gains focus,
        // and opens 8.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, audio.lastAudioFocusRequest.durationHint)
        assertEquals(listOf("openAppId 8"), commands())
    }

    @Test
    fun duringACallTabsLockAndTheCardWaits() {
        // The BT report 9 carrying 4 starts the call state named in the test, and it locks the
        // tabs.
        report(BT, 9, intArrayOf(4))
        assertFalse(tab(R.id.style_media_radio).isClickable)
        report(MAIN, APP_ID, intArrayOf(1))
        // A source reported during the call leaves the card unchanged.
        assertTrue(card is StyleMusicWidget)
        report(BT, 9, intArrayOf(2))
        assertTrue(tab(R.id.style_media_radio).isClickable)
        // BT report 9 with 2 ends the call; the tabs unlock and the deferred source 1 takes
        // effect.
        assertTrue(card is StyleRadioWidget)
    }

    @Test
    fun musicCardPlaysTheSongsOfTheMusicFolder() {
        val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).apply { mkdirs() }
        // Two 8-byte files sit in the public music folder, and only the first gets metadata from
        // the shadow retriever.
        val song = File(folder, "01.mp3").apply { writeBytes(ByteArray(8)) }
        File(folder, "02 Evening.ogg").writeBytes(ByteArray(8))
        ShadowMediaMetadataRetriever.addMetadata(song.path, MediaMetadataRetriever.METADATA_KEY_TITLE, "Morning")
        ShadowMediaMetadataRetriever.addMetadata(song.path, MediaMetadataRetriever.METADATA_KEY_ARTIST, "Band")
        ShadowMediaMetadataRetriever.addMetadata(song.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000")
        val view = card.requireView()
        // Play starts the first song, whose title and artist come from that metadata.
        view.click(R.id.media_play_pause)
        assertEquals(listOf("Morning", "Band"), listOf(view.text(R.id.media_title), view.text(R.id.media_artist)))
        assertEquals(R.drawable.icon_style_media_pause, view.shown(R.id.media_play_pause))
        assertEquals(192, view.cover(R.id.media_icon).width)
        val progress = view.findViewById<ProgressBar>(R.id.media_progress)
        idle(2000)
        // The bar runs in milliseconds: its max is the 5000 from the metadata, and after 2000 ms
        // of looper time its progress is 2000.
        assertEquals(listOf(5000, 2000), listOf(progress.max, progress.progress))
        // Every screen shares the media app's play state.
        assertTrue(LauncherApplication.me.musicPresenter.isPlaying)
        view.click(R.id.media_next)
        // With no metadata, the second song's title is its file name without the extension.
        assertEquals("02 Evening", view.text(R.id.media_title))
        view.click(R.id.media_play_pause)
        assertFalse(LauncherApplication.me.musicPresenter.isPlaying)
        assertEquals(R.drawable.icon_style_media_play, view.shown(R.id.media_play_pause))
        view.click(R.id.media_icon)
        val started = shadowOf(activity).nextStartedActivity
        // A tap on the cover starts the com.valdetra.music action in the com.valdetra.media
        // package.
        assertEquals(listOf("com.valdetra.music", "com.valdetra.media"), listOf(started.action, started.`package`))
    }

    @Test
    fun radioCardShowsTheStationAndStepsOrSeeks() {
        report(MAIN, APP_ID, intArrayOf(1))
        val view = card.requireView()
        fun shows() = listOf(R.id.style_radio_band_name, R.id.style_radio_freq, R.id.style_radio_unit, R.id.style_radio_title).map { view.text(it) }
        // Source 1 opens on the first station.
        assertEquals(listOf("FM", "87.5", "MHz", "Valley FM"), shows())
        view.click(R.id.style_radio_next)
        idle(100)
        // The station's name waits 150 ms after the last change.
        assertEquals(listOf("FM", "88.5", "MHz", "Valley FM"), shows())
        idle(100)
        // After a further 100 ms, 200 in all, the new name shows.
        assertEquals("Metro Talk", view.text(R.id.style_radio_title))
        view.findViewById<View>(R.id.style_radio_next).performLongClick()
        idle(200)
        // A long press seeks by 0.1 to a frequency with no name.
        assertEquals(listOf("FM", "88.6", "MHz", ""), shows())
        // The city report changes the names the stations resolve to, so seeking back to 88.5 shows
        // a city-specific name.
        report(MAIN, CITY, IntArray(0), "Lakeside")
        view.findViewById<View>(R.id.style_radio_prev).performLongClick()
        idle(200)
        assertEquals(listOf("FM", "88.5", "MHz", "Lakeside Sport"), shows())
        assertEquals(192, view.cover(R.id.style_radio_cover).width)
        // A tap sends station and the long presses send seek, each with the direction as a sign.
        assertEquals(listOf("station 1", "seek 1", "seek -1"), commands())
    }

    @Test
    fun btMusicCardFollowsThePhoneAndSendsMediaKeys() {
        report(MAIN, APP_ID, intArrayOf(3))
        val view = card.requireView()
        // Before any BT report, the card shows a disconnected title.
        assertEquals("Bluetooth disconnected", view.text(R.id.media_title))
        val artwork = File.createTempFile("cover", ".png")
        // A 40x40 PNG is written to a temp file, and its path is sent as report 51.
        artwork.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        report(BT, 9, intArrayOf(2))
        report(BT, 0, IntArray(0), "Song")
        report(BT, 1, IntArray(0), "Artist")
        report(BT, 2, intArrayOf(200_000))
        report(BT, 28, intArrayOf(50_000))
        // Reports 2 and 28 carry the length and the play time in milliseconds, which become the
        // bar's max and progress.
        report(BT, 51, IntArray(0), artwork.path)
        assertEquals(listOf("Song", "Artist"), listOf(view.text(R.id.media_title), view.text(R.id.media_artist)))
        val progress = view.findViewById<ProgressBar>(R.id.media_progress)
        assertEquals(listOf(200_000, 50_000), listOf(progress.max, progress.progress))
        // A width of 40 shows that the card draws the reported file at its own size.
        assertEquals(40, view.cover(R.id.media_icon).width)
        ShadowLog.clear()
        listOf(R.id.media_prev, R.id.media_play_pause, R.id.media_next).forEach { view.click(it) }
        // Prev, play/pause and next each send one command, in tap order.
        assertEquals(listOf("command 0 133 88", "command 0 133 85", "command 0 133 87"), commands())
    }

    @Test
    fun onlineCardShowsTheStationLoadingThenPlaying() {
        report(MAIN, APP_ID, intArrayOf(7))
        val view = card.requireView()
        view.click(R.id.media_play_pause)
        idle(100)
        // 100 ms after play, the button shows the loading animation and the station's name and
        // place.
        assertEquals(R.drawable.online_loading_anim, view.shown(R.id.media_play_pause))
        assertEquals(listOf("Harbour Jazz", "Norway Bergen Jazz"), listOf(view.text(R.id.media_title), view.text(R.id.media_artist)))
        assertEquals(192, view.cover(R.id.media_icon).width)
        idle(1000)
        // Another second later, the station counts as playing, so the button offers pause.
        assertEquals(R.drawable.icon_style_media_pause, view.shown(R.id.media_play_pause))
        view.click(R.id.media_play_pause)
        idle(100)
        assertEquals(R.drawable.icon_style_media_play, view.shown(R.id.media_play_pause))
        view.click(R.id.media_next)
        assertEquals("North News", view.text(R.id.media_title))
    }

    @Test
    fun otherAppsMediaCardShowsTheActiveSession() {
        report(MAIN, APP_ID, intArrayOf(10))
        val view = card.requireView()
        // A controller for a new session in this app's package, whose label the card shows as the
        // app title.
        val session = MediaController(app, MediaSession(app, "player").sessionToken)
        shadowOf(session).apply {
            setPackageName(app.packageName)
            setMetadata(MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Band").putLong(MediaMetadata.METADATA_KEY_DURATION, 200_000)
                .putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)).build())
            // Paused at 30 000 ms, which the progress bar shows below.
            setPlaybackState(PlaybackState.Builder().setState(PlaybackState.STATE_PAUSED, 30_000, 0f).build())
        }
        // Registering the controller with the shadow session manager makes it one of the active
        // sessions.
        shadowOf(app.getSystemService(MediaSessionManager::class.java)).addController(session)
        // onListenerConnected is called by hand, as the system would call it once the listener is
        // bound.
        Robolectric.setupService(MediaManager::class.java).onListenerConnected()
        // With the display id set to 1, second_display is expected to be visible.
        MediaManager.mDisplayId.value = 1
        val until = System.nanoTime() + 5_000_000_000
        // The 8x8 album art arrives later as a 192 px wide cover, so the loop polls up to 5 s of
        // real time while running the looper.
        while ((view.findViewById<ImageView>(R.id.media_icon).drawable as? BitmapDrawable)?.bitmap?.width != 192 && System.nanoTime() < until) {
            Thread.sleep(20)
            idle()
        }
        assertEquals(listOf("Song", "Band", "Launcher"), listOf(R.id.media_title, R.id.media_artist, R.id.style_media_app_title).map { view.text(it) })
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(R.id.style_media_app_icon, R.id.second_display).map { view.findViewById<View>(it).visibility })
        val progress = view.findViewById<ProgressBar>(R.id.media_progress)
        assertEquals(listOf(200_000, 30_000), listOf(progress.max, progress.progress))
        assertEquals(192, view.cover(R.id.media_icon).width)
        listOf(R.id.media_prev, R.id.media_play_pause, R.id.media_next).forEach { view.click(it) }
        // Other apps' media gets the same three commands as the BT card.
        assertEquals(listOf("command 0 133 88", "command 0 133 85", "command 0 133 87"), commands())
        view.click(R.id.media_icon)
        // A tap on the cover starts the launcher's own MainActivity.
        assertEquals(ComponentName(app, MainActivity::class.java), shadowOf(activity).nextStartedActivity.component)
    }
}
