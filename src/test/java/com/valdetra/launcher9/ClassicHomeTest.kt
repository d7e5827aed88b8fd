/*
 * Starts the launcher in car UI mode through LauncherRun and checks the classic home. The host
 * pages must hold the main and side fragments. The mode buttons, header bar and content must
 * follow the car's app id, and the PiP window must affect the modes and the recent apps. The
 * music, radio, BT and media bars and their browsers, the recent apps strip and the apps page are
 * checked as well. Car reports go through report, music files and their metadata are planted in
 * Robolectric's shadows, and app use is faked with weekly UsageStatsManager records. Commands sent
 * to the car are read with commands(), after ShadowLog.clear() where a test needs only the later
 * ones.
 */
package com.valdetra.launcher9

import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadata
import android.media.MediaMetadataRetriever
import android.media.session.MediaController as SessionController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Environment
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.valdetra.launcher.media.MediaManager
import com.valdetra.launcher9.apps.ApplicationsCenter
import com.valdetra.launcher9.apps.RecentApps
import com.valdetra.launcher9.base.EmptyFragment
import com.valdetra.launcher9.base.Host
import com.valdetra.launcher9.base.MainFragment
import com.valdetra.launcher9.base.SideFragment
import com.valdetra.launcher9.bt.BtAvControlBar
import com.valdetra.launcher9.media.MediaController
import com.valdetra.launcher9.music.MusicBrowser
import com.valdetra.launcher9.music.MusicControlBar
import com.valdetra.launcher9.radio.RadioBrowser
import com.valdetra.launcher9.radio.RadioControlBar
import com.valdetra.launcher9.style.StyleEmbeddedWindow
import com.valdetra.manger.AutoManager.Companion.APP_ID
import com.valdetra.manger.AutoManager.Companion.BT
import com.valdetra.manger.AutoManager.Companion.MAIN
import com.valdetra.media.provider.MediaProviderUtils
import java.io.File
import kotlin.reflect.KClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowSystemProperties
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder

/**
 * The classic home (base.Host in activity_main in the car UI mode), from the launcher's start,
 * with the car and media app stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-car-mdpi")
class ClassicHomeTest : LauncherRun() {
    /**
     * The first fragment of type T among all(); first throws if there is none.
     */
    private inline fun <reified T : Fragment> find() = all().filterIsInstance<T>().first()

    private val main get() = find<MainFragment>()
    /**
     * Looked up on every call, since the header and content fragments change as the car's source
     * changes.
     */
    private fun header() = main.childFragmentManager.findFragmentById(R.id.widget_header)!!
    private fun content() = main.childFragmentManager.findFragmentById(R.id.widget_main)!!

    /**
     * Clicks, then idles 500 ms so posted updates run.
     */
    private fun View.click(id: Int) = findViewById<View>(id).performClick().also { idle(500) }
    private fun View.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    private fun View.list(id: Int) = findViewById<RecyclerView>(id)
    /**
     * Only for rows whose view holder is bound.
     */
    private fun RecyclerView.row(i: Int): View = findViewHolderForAdapterPosition(i)!!.itemView
    private fun RecyclerView.texts(id: Int) = (0 until adapter!!.itemCount).map { row(it).text(id) }

    /**
     * Besides installing, gives the app's Main activity a filter with the launcher and APP_MAPS
     * categories, so queries for maps activities find it.
     */
    private fun mapsApp(pkg: String) {
        install(pkg, "Maps")
        shadowOf(app.packageManager).addIntentFilterForActivity(ComponentName(pkg, "$pkg.Main"),
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER); addCategory(Intent.CATEGORY_APP_MAPS) })
    }

    /**
     * One weekly usage record for pkg ending minutesAgo minutes ago, spanning the minute before,
     * e.g. minutesAgo 30 ends 1 800 000 ms before now.
     */
    private fun used(pkg: String, minutesAgo: Long, foreground: Long = 60_000) {
        val at = System.currentTimeMillis() - minutesAgo * 60_000
        shadowOf(app.getSystemService(UsageStatsManager::class.java)).addUsageStats(UsageStatsManager.INTERVAL_WEEKLY,
            UsageStatsBuilder.newBuilder().setPackageName(pkg).setFirstTimeStamp(at - 60_000).setLastTimeStamp(at)
                .setLastTimeUsed(at).setTotalTimeInForeground(foreground).build())
    }

    @Test
    fun hostPagesTheNegativeCarLauncherAndAppsPagesOpeningOnTheMiddleOne() {
        startLauncher()
        val host = activity.supportFragmentManager.findFragmentById(R.id.host_fragment) as Host
        val pager = host.viewPage!!
        // Three pages, opening on index 1.
        assertEquals(listOf(3, 1), listOf(pager.adapter!!.itemCount, pager.currentItem))
        // The middle page's child fragment manager holds MainFragment and SideFragment.
        val page = host.mFragments[1].childFragmentManager
        assertSame(main, page.findFragmentById(R.id.container_main_card))
        assertSame(find<SideFragment>(), page.findFragmentById(R.id.container_side))
        // The car's source at connect, music: its bar, browser and mode.
        assertEquals(listOf(MusicControlBar::class, MusicBrowser::class, R.id.mode_music), listOf(header()::class, content()::class,
            main.requireView().findViewById<RadioGroup>(R.id.widget_modes).checkedRadioButtonId))
        // Pages 0 and 2 each resume when shown.
        for (i in listOf(0, 2)) {
            pager.setCurrentItem(i, false)
            idle(500)
            assertTrue(host.mFragments[i].isResumed)
        }
        assertTrue(host.mFragments[2] is ApplicationsCenter)
        // The host's view goes, and its pages with it; they come back with its new view.
        activity.supportFragmentManager.beginTransaction().detach(host).commitNow()
        assertTrue(host.mFragments.none { it.isResumed })
        activity.supportFragmentManager.beginTransaction().attach(host).commitNow()
        idle(500)
        // After reattaching, the page at the pager's current item resumes again.
        assertTrue(host.mFragments[host.viewPage!!.currentItem].isResumed)
    }

    @Test
    fun modeButtonsOpenTheirSourceAndTheBarAndContentFollowTheAppId() {
        startLauncher()
        val view = main.requireView()
        fun checked() = view.findViewById<RadioGroup>(R.id.widget_modes).checkedRadioButtonId
        // Each mode button sends openAppId with its own id: radio 1, BT 3, third 10, music 8.
        for ((mode, appId) in listOf(R.id.mode_radio to 1, R.id.mode_btav to 3, R.id.mode_third to 10, R.id.mode_music to 8)) {
            view.click(mode)
            assertEquals("openAppId $appId", commands().last())
            assertEquals(mode, checked())
        }
        // The car's source chosen elsewhere: the bar, content and mode follow, nothing is opened.
        ShadowLog.clear()
        fun follows(appId: Int, bar: KClass<*>, browser: KClass<*>, mode: Int) {
            report(MAIN, APP_ID, intArrayOf(appId))
            assertEquals(listOf(bar, browser, mode), listOf(header()::class, content()::class, checked()))
        }
        follows(1, RadioControlBar::class, RadioBrowser::class, R.id.mode_radio)
        // App id 5 brings the music bar and browser but checks no mode button (-1).
        follows(5, MusicControlBar::class, MusicBrowser::class, -1)
        // The slide state shows the content; the BT and media sources, which have none, close it.
        view.click(R.id.music_ctr_panel)
        assertTrue(view.visible(R.id.widget_main))
        follows(3, BtAvControlBar::class, EmptyFragment::class, R.id.mode_btav)
        assertFalse(view.visible(R.id.widget_main))
        follows(10, MediaController::class, EmptyFragment::class, R.id.mode_third)
        // Following the car's reports sent no command.
        assertTrue(commands().isEmpty())
        // Laid out, the PiP card and the content each take the height under the bar.
        val below = view.height - view.findViewById<View>(R.id.widget_header).height
        // The header's height is taken from MainFragment's own view height.
        assertEquals(listOf(below, below), listOf(R.id.main_card, R.id.widget_main).map { view.findViewById<View>(it).layoutParams.height })
    }

    @Test
    fun pipAppWithAMapsActivityUnlocksTheModesAndRefreshesTheRecentApps() {
        install("com.example.video", "Video")
        mapsApp("com.example.maps")
        // Points the persist.launcher.embedded_pkg property at the video app before the start.
        ShadowSystemProperties.override("persist.launcher.embedded_pkg", "com.example.video")
        used("com.example.video", 30)
        startLauncher()
        val modes = listOf(R.id.mode_music, R.id.mode_radio, R.id.mode_btav, R.id.mode_third)
        // With the video app in that property, no mode button is clickable.
        assertFalse(modes.any { main.requireView().findViewById<View>(it).isClickable })
        val recent = find<RecentApps>().requireView() as LinearLayout
        // The box and the one used app.
        assertEquals(2, recent.childCount)
        // Another app goes into the PiP window: the launcher stays in front.
        used("com.example.maps", 0)
        find<StyleEmbeddedWindow>().startTask(app.packageManager.getLaunchIntentForPackage("com.example.maps")!!)
        idle(500)
        // After a task with a maps activity starts in the window, every mode is clickable and the
        // maps app joins the strip as a third child.
        assertTrue(modes.all { main.requireView().findViewById<View>(it).isClickable })
        assertEquals(3, recent.childCount)
    }

    @Test
    fun musicBarPlaysSeeksAndItsBrowserPlaysASongInItsList() {
        // Three files in the public music folder; only 01.mp3 gets metadata, so the others are
        // titled by file name without extension.
        val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).apply { mkdirs() }
        val song = File(folder, "01.mp3").apply { writeBytes(ByteArray(8)) }
        File(folder, "02 Evening.ogg").writeBytes(ByteArray(8))
        File(folder, "03 Night.ogg").writeBytes(ByteArray(8))
        ShadowMediaMetadataRetriever.addMetadata(song.path, MediaMetadataRetriever.METADATA_KEY_TITLE, "Morning")
        ShadowMediaMetadataRetriever.addMetadata(song.path, MediaMetadataRetriever.METADATA_KEY_ARTIST, "Band")
        ShadowMediaMetadataRetriever.addMetadata(song.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "65000")
        MusicEntry.musicListIndex.value = 1
        startLauncher()
        // App id 8 is the music source.
        report(MAIN, APP_ID, intArrayOf(8))
        val bar = header().requireView()
        bar.click(R.id.music_ctr_play)
        assertEquals(listOf("Morning", "Band"), listOf(bar.text(R.id.music_ctr_title), bar.text(R.id.music_ctr_artist)))
        assertEquals(R.drawable.music_ctr_pause, bar.shown(R.id.music_ctr_play))
        // The cover is drawn 192 px wide.
        assertEquals(192, bar.cover(R.id.music_ctr_album).width)
        // The seek bar seeks when it is let go.
        val seek = bar.findViewById<SeekBar>(R.id.music_ctr_seekbar)
        // The listener is driven as a drag would: start, move to 60 000 ms, release.
        shadowOf(seek).onSeekBarChangeListener.run {
            onStartTrackingTouch(seek)
            onProgressChanged(seek, 60_000, true)
            onStopTrackingTouch(seek)
        }
        // 65 000 ms long and seeked to 60 000 ms leaves 5 s, shown as -00:05.
        assertEquals("-00:05", bar.text(R.id.music_remain_time))
        bar.click(R.id.music_ctr_mode)
        // One click on the mode button shows the single mode icon.
        assertEquals(R.drawable.music_ctr_mode_single, bar.shown(R.id.music_ctr_mode))
        bar.click(R.id.music_ctr_next)
        assertEquals("02 Evening", bar.text(R.id.music_ctr_title))
        bar.click(R.id.music_ctr_album)
        // The album cover starts an activity with the action com.valdetra.music.
        assertEquals("com.valdetra.music", shadowOf(activity).nextStartedActivity.action)

        // The browser: a favourite played from the favourites makes them the play list.
        bar.click(R.id.music_ctr_panel)
        val browser = content().requireView()
        val songs = browser.list(R.id.songs_list)
        assertEquals(listOf("Morning", "02 Evening", "03 Night"), songs.texts(R.id.music_item_title))
        // Row 1, 02 Evening, is selected as the song now playing.
        assertTrue(songs.row(1).isSelected)
        // Marks the third audio entry as a favourite in the media provider.
        MediaProviderUtils.allAudios(app.contentResolver)[2].let {
            it.isFavorite = true
            MediaProviderUtils.update(app.contentResolver, it)
        }
        browser.click(R.id.list_favorites)
        assertEquals(listOf("03 Night"), songs.texts(R.id.music_item_title))
        songs.row(0).performClick()
        idle(500)
        assertEquals("03 Night", bar.text(R.id.music_ctr_title))
        browser.click(R.id.list_playing)
        // The playing list is now just the favourites.
        assertEquals(listOf("03 Night"), songs.texts(R.id.music_item_title))
        assertTrue(songs.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CheckBox>(R.id.music_item_favorite).isChecked)
        // From all songs, all songs are the play list again.
        browser.click(R.id.list_all)
        songs.row(0).performClick()
        idle(500)
        // Playing from all songs makes the whole list the play list again, so next goes from
        // Morning to 02 Evening.
        assertEquals("Morning", bar.text(R.id.music_ctr_title))
        bar.click(R.id.music_ctr_next)
        assertEquals("02 Evening", bar.text(R.id.music_ctr_title))
    }

    @Test
    fun radioBarShowsTheTunedStationAndItsBrowserTunesAPreset() {
        startLauncher()
        // App id 1 is the radio source.
        report(MAIN, APP_ID, intArrayOf(1))
        val bar = header().requireView()
        fun shows() = listOf(R.id.radio_ctr_freq, R.id.radio_ctr_unit, R.id.radio_ctr_channel_title).map { bar.text(it) }
        assertEquals(listOf("87.5", "MHz", "Valley FM"), shows())
        assertEquals(R.drawable.radio_band_fm, bar.shown(R.id.radio_ctr_band_name))
        assertEquals(192, bar.cover(R.id.radio_ctr_cover).width)
        bar.click(R.id.radio_ctr_next)
        // Next tunes one station up: 87.5 to 88.5 MHz.
        assertEquals(listOf("88.5", "MHz", "Metro Talk"), shows())
        bar.click(R.id.radio_ctr_pannel_switch)
        val browser = content().requireView()
        assertTrue(main.requireView().visible(R.id.widget_main))
        assertEquals("FM", browser.text(R.id.radio_content_band))
        val presets = browser.list(R.id.radio_station_list)
        // 18 presets; row 1, the tuned 88.5, is selected.
        assertEquals(18, presets.adapter!!.itemCount)
        assertTrue(presets.row(1).isSelected)
        val third = presets.row(2)
        assertEquals(listOf("89.5", "MHz"), listOf(third.text(R.id.station_item_freq), third.text(R.id.station_item_unit)))
        // The third preset's number 03 is drawn as the images num00 and num03.
        assertEquals(listOf(R.drawable.num00, R.drawable.num03), listOf(R.id.station_item_number_h, R.id.station_item_number_l).map { third.shown(it) })
        third.performClick()
        idle(500)
        assertEquals("89.5", bar.text(R.id.radio_ctr_freq))
        assertTrue(presets.row(2).isSelected && !presets.row(1).isSelected)
        // The next button sent station 1, and the preset tap sent toChannel 65538, which is
        // 0x10002.
        assertEquals(listOf("station 1", "toChannel 65538"), commands())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun btBarShowsThePhonesSongAndCoverAndSendsMediaKeys() {
        startLauncher()
        report(MAIN, APP_ID, intArrayOf(3))
        val bar = header().requireView()
        // Before any BT report the bar reads Bluetooth disconnected.
        assertEquals("Bluetooth disconnected", bar.text(R.id.media_title))
        report(BT, 9, intArrayOf(2))
        report(BT, 0, IntArray(0), "Song")
        report(BT, 1, IntArray(0), "Artist")
        assertEquals(listOf("Song", "Artist"), listOf(bar.text(R.id.media_title), bar.text(R.id.media_artist)))
        val artwork = File.createTempFile("cover", ".png")
        artwork.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        report(BT, 51, IntArray(0), artwork.path)
        assertEquals(250, bar.cover(R.id.media_icon).width)
        // The 40 px cover is shown 250 px wide on the icon, while the bar's background keeps the
        // decoded 40 px bitmap.
        assertEquals(40, (bar.background as BitmapDrawable).bitmap.width)
        // A path with no image there shows the built-in icon, as no path does.
        report(BT, 51, IntArray(0), "")
        val builtIn = (bar.background as BitmapDrawable).bitmap.width
        report(BT, 51, IntArray(0), File(artwork.parent, "none.png").path)
        // A path to a missing file gives the same background width as the empty path.
        assertEquals(builtIn, (bar.background as BitmapDrawable).bitmap.width)
        ShadowLog.clear()
        listOf(R.id.media_ctrl_prev, R.id.media_ctrl_play_pause, R.id.media_ctrl_next).forEach { bar.click(it) }
        // Prev, play/pause and next send command 0 133 with 88, 85 and 87.
        assertEquals(listOf("command 0 133 88", "command 0 133 85", "command 0 133 87"), commands())
    }

    @Test
    fun mediaBarShowsTheActiveSessionAndSendsMediaKeys() {
        startLauncher()
        // App id 10 is the third-party media source.
        report(MAIN, APP_ID, intArrayOf(10))
        val bar = header().requireView()
        val session = SessionController(app, MediaSession(app, "player").sessionToken)
        shadowOf(session).apply {
            setPackageName(app.packageName)
            setMetadata(MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Band")
                .putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)).build())
            setPlaybackState(PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 30_000, 1f).build())
        }
        shadowOf(app.getSystemService(MediaSessionManager::class.java)).addController(session)
        // Starts MediaManager and has it read the now-registered session.
        Robolectric.setupService(MediaManager::class.java).onListenerConnected()
        // Waits on real time and sleeps between idles, so work on other threads can finish; it
        // stops after 5 s either way.
        val until = System.nanoTime() + 5_000_000_000
        while ((bar.findViewById<ImageView>(R.id.media_icon).drawable as? BitmapDrawable)?.bitmap?.width != 192 && System.nanoTime() < until) {
            Thread.sleep(20)
            idle()
        }
        assertEquals(listOf("Song", "Band"), listOf(bar.text(R.id.media_title), bar.text(R.id.media_artist)))
        assertEquals(R.drawable.music_ctr_pause, bar.shown(R.id.media_ctrl_play_pause))
        assertEquals(192, bar.cover(R.id.media_icon).width)
        listOf(R.id.media_ctrl_prev, R.id.media_ctrl_play_pause, R.id.media_ctrl_next).forEach { bar.click(it) }
        // The same commands as the BT bar's buttons.
        assertEquals(listOf("command 0 133 88", "command 0 133 85", "command 0 133 87"), commands())
    }

    @Test
    fun recentAppsShowAllAppsAndTheTwoLastUsedAndTheBoxOpensAllApps() {
        for (pkg in listOf("com.example.a", "com.example.b", "com.example.c", "com.example.idle")) install(pkg)
        used("com.example.a", 30)
        used("com.example.b", 10)
        used("com.example.c", 20)
        // Used a minute ago, but with no time in the foreground.
        used("com.example.idle", 1, foreground = 0)
        // The launcher itself is the most recent use.
        used(app.packageName, 0)
        startLauncher()
        val side = find<SideFragment>().requireView()
        val row = find<RecentApps>().requireView() as LinearLayout
        // The box and the two last used apps, b at 10 and c at 20 minutes; a at 30, the idle app
        // and the launcher are not shown.
        assertEquals(3, row.childCount)
        row.getChildAt(1).performClick()
        assertEquals(ComponentName("com.example.b", "com.example.b.Main"), shadowOf(activity).nextStartedActivity.component)
        row.getChildAt(2).performClick()
        assertEquals(ComponentName("com.example.c", "com.example.c.Main"), shadowOf(activity).nextStartedActivity.component)
        // "All apps" and the box open and close the panel, which takes the height above the strip.
        assertFalse(side.visible(R.id.all_apps))
        row.getChildAt(0).performClick()
        idle(500)
        assertTrue(side.visible(R.id.all_apps) && side.findViewById<CheckBox>(R.id.all_apps_panel).isChecked)
        // The panel's height is the side view's height less music_album_size.
        val above = side.height - app.resources.getDimensionPixelSize(R.dimen.music_album_size)
        assertEquals(above, side.findViewById<View>(R.id.all_apps).layoutParams.height)
        side.click(R.id.all_apps_panel)
        assertFalse(side.visible(R.id.all_apps))
    }

    @Test
    fun appsPageListsTheCommonAppsAndAllAppsAndATapLaunches() {
        for (pkg in listOf("com.example.a", "com.example.b", "com.example.c")) install(pkg)
        // One saved common app, b.
        Settings(app).commonApps = listOf(ComponentName("com.example.b", "com.example.b.Main"))
        startLauncher()
        val host = activity.supportFragmentManager.findFragmentById(R.id.host_fragment) as Host
        // Page 2 is the apps page.
        host.viewPage!!.setCurrentItem(2, false)
        idle(500)
        val apps = host.mFragments[2].requireView()
        assertEquals(1, apps.list(R.id.common_apps_recyclerView).adapter!!.itemCount)
        val all = apps.list(R.id.all_apps_recyclerView)
        assertEquals(3, all.adapter!!.itemCount)
        // Rows run a, b, c, so row 2 launches c.
        all.row(2).performClick()
        assertEquals(ComponentName("com.example.c", "com.example.c.Main"), shadowOf(activity).nextStartedActivity.component)
        apps.list(R.id.common_apps_recyclerView).row(0).performClick()
        assertEquals(ComponentName("com.example.b", "com.example.b.Main"), shadowOf(activity).nextStartedActivity.component)
    }
}
