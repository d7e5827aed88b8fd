/*
 * Tests the expanded media page, which takes a card's place on the home page. Before the launcher
 * starts, each test writes a new MediaExpand into MediaExpand's static me field. Each test then
 * opens the page with expand() from a card of the expected kind and drives it with taps, seek bar
 * callbacks and car reports. shown, page and content are chained getters through
 * currentShowFragment, so every use finds the fragment now in media_widget and then in
 * media_content. Checks read list rows, icon resource ids, observer counts and the commands logged
 * by AutoManager.
 */
package com.valdetra.launcher9

import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.arch.core.internal.SafeIterableMap
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.valdetra.launcher9.style.CardFragment
import com.valdetra.launcher9.style.StyleHome
import com.valdetra.launcher9.style.StyleMain
import com.valdetra.launcher9.style.StyleModel
import com.valdetra.launcher9.style.media.MediaExpand
import com.valdetra.launcher9.style.media.StyleBtMusicWidget
import com.valdetra.launcher9.style.media.StyleMusicWidget
import com.valdetra.launcher9.style.media.StyleOnlineWidget
import com.valdetra.launcher9.style.media.StyleRadioWidget
import com.valdetra.launcher9.style.media.content.BtMusicContent
import com.valdetra.launcher9.style.media.content.MusicContent
import com.valdetra.launcher9.style.media.content.OnlineContent
import com.valdetra.launcher9.style.media.content.RadioContent
import com.valdetra.manger.AutoManager.Companion.APP_ID
import com.valdetra.manger.AutoManager.Companion.BT
import com.valdetra.manger.AutoManager.Companion.MAIN
import java.io.File
import kotlin.reflect.KClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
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
import sun.misc.Unsafe
import syu.reflex.ReflexField

/** The expanded media page (MediaExpand in a media card's place on the home page), from the launcher's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
class MediaExpandTest : LauncherRun() {
    @Before
    fun start() {
        // A new process's page: Robolectric keeps static fields from one test's application to the next.
        val me = MediaExpand::class.java.getDeclaredField("me")
        // Unsafe is taken from its private theUnsafe field, because it has no public accessor.
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        // Writing through the static base and offset replaces the value even if the field is
        // final, where Field.set would throw. This must happen before startLauncher so the
        // launcher uses the fresh page.
        unsafe.putObject(unsafe.staticFieldBase(me), unsafe.staticFieldOffset(me), MediaExpand())
        startLauncher()
    }

    /** A card's expand hides the PiP window, a process-wide state: it shows again for the next test. */
    @After
    fun close() {
        // Restored after each test, because expanding a card hides the window.
        StyleModel.pipWindowShowing.value = true
    }

    /** Runs the main looper until check holds (the pages load their lists off the main thread). */
    private fun waitFor(check: () -> Boolean) {
        // The deadline is 5 s of real time; each round sleeps 20 ms and advances the looper by 20
        // ms.
        val until = System.nanoTime() + 5_000_000_000
        while (!check() && System.nanoTime() < until) {
            Thread.sleep(20)
            idle(20)
        }
        // The final check fails the test if the deadline passed with the condition still false.
        assertTrue(check())
    }

    private val main: StyleMain
        get() = (activity.supportFragmentManager.fragments.first { it is StyleHome } as StyleHome)
            .childFragmentManager.findFragmentById(R.id.app_custom) as StyleMain

    /**
     * This is nullable, which is why expand and the later casts use !! or a cast.
     */
    private val shown get() = main.currentShowFragment(null, main.childFragmentManager, R.id.media_widget)

    private val page get() = shown as MediaExpand

    private val content get() = page.currentShowFragment(null, page.childFragmentManager, R.id.media_content)!!

    /**
     * Each tap advances 500 ms, so delayed updates such as the tab lock have ended before the next
     * step.
     */
    private fun View.click(id: Int) = findViewById<View>(id).performClick().also { idle(500) }

    private fun View.icon(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId

    private fun View.checked(id: Int) = findViewById<CheckBox>(id).isChecked

    private fun View.shows(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * The music, radio and online pages all use style_radio_list for their list.
     */
    private fun View.rows() = findViewById<RecyclerView>(R.id.style_radio_list)

    /**
     * Only rows that are laid out have a holder; for any other position, !! fails.
     */
    private fun View.row(i: Int) = rows().findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * Only attached children are checked, and the selected ones are mapped to their adapter
     * positions.
     */
    private fun View.selectedRows() = rows().run { (0 until childCount).map(::getChildAt).filter { it.isSelected }.map(::getChildAdapterPosition) }

    /** Taps the expand button of the card shown, of kind, and returns the page that opens. */
    private fun expand(kind: KClass<out CardFragment>): View {
        // The card kind is checked before the tap, so a wrong source fails here and not at the
        // cast.
        assertEquals(kind, shown!!::class)
        (shown as CardFragment).requireView().click(R.id.style_media_expand)
        // The cast fails unless the tap put a MediaExpand in media_widget.
        return page.requireView()
    }

    @Test
    fun expandOpensThePageInTheCardsPlaceAndCloseReturns() {
        val card = shown
        expand(StyleMusicWidget::class)
        val expanded = page
        assertTrue(content is MusicContent)
        expanded.requireView().click(R.id.imageView4)
        // Closing brings back the same card instance, and the page is hidden rather than removed.
        assertSame(card, shown)
        assertTrue(expanded.isHidden)
    }

    @Test
    fun tabsSwitchTheCarsSourceAndThePage() {
        val view = expand(StyleMusicWidget::class)
        // The page opens on the music tab, and it shows the fm tab too.
        assertEquals(R.id.style_media_music, view.findViewById<RadioGroup>(R.id.tab_layout).checkedRadioButtonId)
        assertTrue(view.shows(R.id.style_media_fm))
        for ((tab, appId, kind) in listOf(Triple(R.id.style_media_radio, 1, RadioContent::class),
            Triple(R.id.style_media_btav, 3, BtMusicContent::class), Triple(R.id.style_media_fm, 7, OnlineContent::class),
            Triple(R.id.style_media_music, 8, MusicContent::class))) {
            view.click(tab)
            assertEquals("openAppId $appId", commands().last())
            // A tab both logs openAppId and updates mainModel.appId, and the content fragment
            // follows.
            assertEquals(appId, LauncherApplication.me.mainModel.appId.value)
            assertEquals(kind, content::class)
        }
        view.click(R.id.style_media_eq)
        // The eq button logs its own command.
        assertEquals("command 0 133 545", commands().last())
        // Closed on the online tab's source, the page leaves an online card in its place, under its
        // checked tab; the music tab switches back.
        view.click(R.id.style_media_fm)
        view.click(R.id.imageView4)
        assertTrue(shown is StyleOnlineWidget)
        val tabs = main.requireView().findViewById<RadioGroup>(R.id.tab_layout)
        // The card that replaces the page keeps fm checked on the home page's tabs.
        assertEquals(R.id.style_media_fm, tabs.checkedRadioButtonId)
        main.requireView().click(R.id.style_media_music)
        // Tapping the music tab on the card opens source 8 again and brings back the music card.
        assertEquals("openAppId 8", commands().last())
        assertTrue(shown is StyleMusicWidget)
    }

    @Test
    fun duringACallTabsLockAndAfterItTheTabFollowsTheSource() {
        val view = expand(StyleMusicWidget::class)
        val tabs = view.findViewById<RadioGroup>(R.id.tab_layout)
        report(BT, 9, intArrayOf(4))
        // During the call, the page's tabs lock as the card's do.
        assertFalse(view.findViewById<View>(R.id.style_media_radio).isClickable)
        // The source changed elsewhere during the call: the page waits, then follows it, opening nothing.
        report(MAIN, APP_ID, intArrayOf(1))
        assertTrue(content is MusicContent)
        report(BT, 9, intArrayOf(2))
        assertTrue(view.findViewById<View>(R.id.style_media_radio).isClickable)
        // Once the call ends, the deferred source 1 checks the radio tab and swaps the content.
        assertEquals(R.id.style_media_radio, tabs.checkedRadioButtonId)
        assertTrue(content is RadioContent)
        assertTrue(commands().none { it.startsWith("openAppId") })
        // Other apps' media (10) have no page: shown again, the page puts the PiP window back.
        report(MAIN, APP_ID, intArrayOf(10))
        StyleModel.pipWindowShowing.value = false
        // Pausing and resuming shows the page again; with source 10 it sets pipWindowShowing back
        // to true.
        launcher.pause().resume()
        idle(500)
        assertEquals(true, StyleModel.pipWindowShowing.value)
    }

    @Test
    fun musicPagePlaysThePlayListAndSeeksOnRelease() {
        val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).apply { mkdirs() }
        // Only 01.mp3 gets metadata; 02 Evening.ogg has none.
        val song = File(folder, "01.mp3").apply { writeBytes(ByteArray(8)) }
        File(folder, "02 Evening.ogg").writeBytes(ByteArray(8))
        ShadowMediaMetadataRetriever.addMetadata(song.path, MediaMetadataRetriever.METADATA_KEY_TITLE, "Morning")
        ShadowMediaMetadataRetriever.addMetadata(song.path, MediaMetadataRetriever.METADATA_KEY_ARTIST, "Band")
        // 200000 ms is 3 min 20 s, the 03:20 shown in the play time.
        ShadowMediaMetadataRetriever.addMetadata(song.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "200000")
        val view = expand(StyleMusicWidget::class)
        // The list loads off the main thread, so it is polled until both rows exist.
        waitFor { view.rows().adapter!!.itemCount == 2 }
        idle(500)
        assertEquals(listOf("Morning", "Band", "02 Evening", "Unknown artist"),
            listOf(0, 1).flatMap { listOf(view.row(it).text(R.id.music_item_title), view.row(it).text(R.id.music_item_artist)) })
        assertFalse(view.shows(R.id.style_music_no_data_msg))
        view.row(0).performClick()
        idle(500)
        assertEquals(listOf("Morning", "Band"), listOf(view.text(R.id.style_radio_freq_title), view.text(R.id.song_artist)))
        assertEquals(R.drawable.icon_style_media_pause, view.icon(R.id.music_play_pause))
        // The playing song's row is the only one selected, and the selection moves with next.
        assertEquals(listOf(0), view.selectedRows())
        view.click(R.id.music_next)
        assertEquals("02 Evening", view.text(R.id.style_radio_freq_title))
        assertEquals(listOf(1), view.selectedRows())
        // Prev returns to the first song, which has the 200000 ms length.
        view.click(R.id.music_prev)
        // The bar seeks when the finger leaves it, not while it drags.
        val bar = view.findViewById<SeekBar>(R.id.play_seek_bar)
        val drag = shadowOf(bar).onSeekBarChangeListener
        drag.onStartTrackingTouch(bar)
        bar.progress = 125_000
        // The drag is simulated through the listener, with fromUser set to true, as a finger would
        // report it.
        drag.onProgressChanged(bar, 125_000, true)
        idle(1000)
        // While the finger is down, the time still shows playback (00:01), not the dragged 125000.
        assertEquals("00:01/03:20", view.text(R.id.play_time))
        drag.onStopTrackingTouch(bar)
        // Release seeks to 125000 ms, which is 2 min 5 s: 02:05 of 03:20.
        assertEquals("02:05/03:20", view.text(R.id.play_time))
        view.click(R.id.music_play_pause)
        assertFalse(LauncherApplication.me.musicPresenter.isPlaying)
        assertEquals(R.drawable.icon_style_media_play, view.icon(R.id.music_play_pause))
    }

    @Test
    fun modeButtonStepsThroughTheModes() {
        val view = expand(StyleMusicWidget::class)
        val icons = listOf(R.drawable.style_media_expand_single, R.drawable.style_media_expand_shuff,
            R.drawable.style_media_expand_list, R.drawable.style_media_expand_loop)
        assertEquals(R.drawable.style_media_expand_loop, view.icon(R.id.music_loop_mode))
        // The button starts on loop, and each tap steps to single, shuffle, list and back to loop,
        // so four taps return to the start.
        assertEquals(icons, icons.map { view.click(R.id.music_loop_mode); view.icon(R.id.music_loop_mode) })
    }

    @Test
    fun radioPageTunesPresetsBandsAndFavourites() {
        report(MAIN, APP_ID, intArrayOf(1))
        val view = expand(StyleRadioWidget::class)
        fun station() = listOf(R.id.style_radio_band, R.id.style_radio_freq_title, R.id.style_radio_unit, R.id.style_radio_title).map { view.text(it) }
        assertEquals(listOf("FM", "87.5", "MHz", "Valley FM"), station())
        assertTrue(view.findViewById<ImageView>(R.id.style_radio_icon).drawable is BitmapDrawable)
        // Each band is listed as presets: 18 rows for FM and 12 for AM.
        assertEquals(18, view.rows().adapter!!.itemCount)
        assertEquals(listOf("88.5", "MHz", "Metro Talk"), listOf(R.id.music_item_title, R.id.music_item_unit, R.id.music_item_artist).map { view.row(1).text(it) })
        // The station now playing (87.5) is row 0 and is the only selected row.
        assertEquals(listOf(0), view.selectedRows())
        view.row(1).performClick()
        idle(500)
        assertEquals(listOf("FM", "88.5", "MHz", "Metro Talk"), station())
        assertEquals(listOf(1), view.selectedRows())
        view.click(R.id.style_radio_next)
        // Next steps to the following preset.
        assertEquals("89.5", view.text(R.id.style_radio_freq_title))
        // The station's favourite mark is saved, and the favourites tab lists it; a tap there tunes it.
        view.click(R.id.style_radio_prev)
        view.click(R.id.style_radio_favorite)
        view.click(R.id.radio_list_band_am)
        // The AM band opens on its first station, in kHz.
        assertEquals(listOf("AM", "531", "kHz"), station().take(3))
        assertEquals(12, view.rows().adapter!!.itemCount)
        view.click(R.id.radio_list_favorites)
        // The favourites list loads off the main thread; it should hold only 88.5, marked before
        // the band change.
        waitFor { view.rows().childCount == 1 }
        assertEquals(listOf("88.5 Metro Talk"), (0 until view.rows().adapter!!.itemCount).map { "${view.row(it).text(R.id.music_item_title)} ${view.row(it).text(R.id.music_item_artist)}" })
        view.row(0).performClick()
        idle(500)
        assertEquals(listOf("FM", "88.5", "MHz", "Metro Talk"), station())
        // The favourite's mark is restored when it is tuned again.
        assertTrue(view.checked(R.id.style_radio_favorite))
        // Every command the taps sent, in tap order.
        assertEquals(listOf("toChannel 65537", "station 1", "station -1", "toBand 0", "toBand 65536", "toFreq 8850"), commands())
    }

    @Test
    fun radioRowsListenOnlyWhileTheyShow() {
        report(MAIN, APP_ID, intArrayOf(1))
        val view = expand(StyleRadioWidget::class)
        val radio = LauncherApplication.me.radioModel
        // The number of observers on the channel and frequency LiveData, read from LiveData's
        // private map.
        fun observers() = listOf(radio.mChannel, radio.mFreq).map { (ReflexField(LiveData::class.java, "mObservers").getFieldValue(it) as SafeIterableMap<*, *>).size() }
        view.click(R.id.style_radio_favorite)
        // The presets listed again for a band shown again, and the favourites again, listen as before.
        val presets = observers()
        repeat(2) {
            view.click(R.id.radio_list_band_am)
            view.click(R.id.radio_list_band_fm)
        }
        // Listing the presets again after two band round trips leaves the counts unchanged, so
        // rows that are rebound do not add observers.
        assertEquals(presets, observers())
        view.click(R.id.radio_list_favorites)
        waitFor { view.rows().childCount == 1 }
        val favourites = observers()
        view.click(R.id.radio_list_band_fm)
        view.click(R.id.radio_list_favorites)
        waitFor { view.rows().childCount == 1 }
        // The favourites listed again also return the same counts.
        assertEquals(favourites, observers())
    }

    @Test
    fun aPageWhoseViewIsMadeAgainListensToItsListOnce() {
        val view = expand(StyleMusicWidget::class)
        for ((tab, list) in listOf(R.id.style_media_music to "content://com.valdetra.media/list/1",
            R.id.style_media_fm to "content://com.valdetra.media/list/8", R.id.style_media_radio to "content://com.valdetra.radio/local_assert")) {
            view.click(tab)
            val listening = { shadowOf(app.contentResolver).getContentObservers(Uri.parse(list)).size }
            val before = listening()
            val shownPage = content
            shownPage.parentFragmentManager.beginTransaction().detach(shownPage).commitNow()
            // Detaching and then attaching destroys the page's view and makes it again.
            shownPage.parentFragmentManager.beginTransaction().attach(shownPage).commitNow()
            // The observer count is the same, so the view made again registers once, not twice.
            assertEquals(before, listening())
        }
    }

    @Test
    fun btPageFollowsThePhoneAndSendsMediaKeys() {
        report(MAIN, APP_ID, intArrayOf(3))
        val view = expand(StyleBtMusicWidget::class)
        assertEquals("Disconnected", view.text(R.id.style_btav_conection))
        // The controls stay hidden until a phone is connected.
        assertFalse(view.shows(R.id.style_btav_ctrl_layout))
        report(BT, 9, intArrayOf(2))
        report(BT, 7, IntArray(0), "Phone A")
        report(BT, 44, IntArray(0), "80")
        // A play time before the song's length is known (0 at its start) is taken as it comes.
        report(BT, 28, intArrayOf(0))
        report(BT, 0, IntArray(0), "Song")
        report(BT, 1, IntArray(0), "Artist")
        report(BT, 2, intArrayOf(200_000))
        report(BT, 28, intArrayOf(65_000))
        // Report 2 gives 200000 ms (03:20), and the later report 28 gives 65000 ms (01:05).
        assertEquals(listOf("Connected", "Phone A", "Song", "Artist", "01:05/03:20"),
            listOf(R.id.style_btav_conection, R.id.style_btav_device, R.id.style_btav_title, R.id.style_btav_artist, R.id.style_btav_playtime).map { view.text(it) })
        assertTrue(view.shows(R.id.style_btav_ctrl_layout))
        fun bar(id: Int) = view.findViewById<ProgressBar>(id).let { listOf(it.max, it.progress) }
        assertEquals(listOf(200_000, 65_000), bar(R.id.style_btav_seekbar))
        // Report 44 sets the battery bar's progress to 80.
        assertEquals(80, bar(R.id.style_btav_battery)[1])
        ShadowLog.clear()
        listOf(R.id.style_btav_prev, R.id.style_btav_play_pause, R.id.style_btav_next, R.id.style_btav_device_manager).forEach { view.click(it) }
        // The device-manager button logs onClick rather than a media key.
        assertEquals(listOf("command 0 133 88", "command 0 133 85", "command 0 133 87", "onClick 514"), commands())
        // With several phones, the one playing music is shown.
        report(BT, 64, intArrayOf(1))
        report(BT, 6, IntArray(0), "1", "A1B2C3D4E5F6")
        report(BT, 7, IntArray(0), "1", "Phone B")
        report(BT, 44, intArrayOf(60), "1")
        // Report 62 names phone 1, whose name and battery (60) are then shown.
        report(BT, 62, intArrayOf(1), "1")
        assertEquals("Phone B", view.text(R.id.style_btav_device))
        assertEquals(60, bar(R.id.style_btav_battery)[1])
    }

    @Test
    fun onlinePagePlaysAStationOfTheList() {
        report(MAIN, APP_ID, intArrayOf(7))
        val view = expand(StyleOnlineWidget::class)
        // The station list loads off the main thread; it is polled until its six rows exist.
        waitFor { view.rows().adapter!!.itemCount == 6 }
        idle(500)
        assertEquals(listOf("North News", "Canada Toronto News"), listOf(R.id.music_item_title, R.id.music_item_artist).map { view.row(1).text(it) })
        // Before any station plays, the page shows a generic title.
        assertEquals("Online radio", view.text(R.id.style_radio_freq_title))
        view.row(1).performClick()
        idle(200)
        assertEquals(listOf("North News", "Canada Toronto News"), listOf(R.id.style_radio_freq_title, R.id.song_artist).map { view.text(it) })
        assertEquals(R.drawable.online_loading_anim, view.icon(R.id.music_play_pause))
        idle(1000)
        // Loading, then after another second playing, and row 1 selected.
        assertEquals(R.drawable.icon_style_media_pause, view.icon(R.id.music_play_pause))
        assertEquals(listOf(1), view.selectedRows())
    }

    @Test
    fun favouritesAreSavedWithTheirSongOrStation() {
        val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).apply { mkdirs() }
        // Two songs with no metadata.
        listOf("01.mp3", "02.mp3").forEach { File(folder, it).writeBytes(ByteArray(8)) }
        val view = expand(StyleMusicWidget::class)
        waitFor { view.rows().adapter!!.itemCount == 2 }
        view.click(R.id.music_next)
        // Next moves to the second song, and this tap marks that song as a favourite.
        view.click(R.id.style_music_favorite)
        view.click(R.id.music_next)
        assertFalse(view.checked(R.id.style_music_favorite))
        view.click(R.id.music_next)
        // With two songs, the second next wraps back to the marked song, which shows as checked
        // again.
        assertTrue(view.checked(R.id.style_music_favorite))
        view.click(R.id.style_media_fm)
        val online = content.requireView()
        waitFor { online.rows().adapter?.itemCount == 6 }
        idle(500)
        // Row 2 is started, and 1.5 s later it is playing.
        online.row(2).performClick()
        idle(1500)
        online.click(R.id.style_music_favorite)
        online.click(R.id.music_next)
        assertFalse(online.checked(R.id.style_music_favorite))
        online.click(R.id.music_prev)
        idle(200)
        // Back on station 2, its mark returns, so online favourites are kept per station.
        assertTrue(online.checked(R.id.style_music_favorite))
    }

    @Test
    fun radioTabsStillSwitchBandsAfterThePageIsShownAgain() {
        report(MAIN, APP_ID, intArrayOf(1))
        val view = expand(StyleRadioWidget::class)
        view.click(R.id.style_media_music)
        view.click(R.id.style_media_radio)
        ShadowLog.clear()
        // The band tabs still send commands after the page was left for another tab and shown
        // again.
        content.requireView().click(R.id.radio_list_band_am)
        assertEquals(listOf("toBand 0"), commands())
    }

    @Test
    fun aFavouritesRowIsNotHighlightedForThePresetThatUsedItsRowBefore() {
        report(MAIN, APP_ID, intArrayOf(1))
        val view = expand(StyleRadioWidget::class)
        // Next tunes 88.5, which is then marked and listed first among the favourites.
        view.click(R.id.style_radio_next)
        view.click(R.id.style_radio_favorite)
        view.click(R.id.radio_list_favorites)
        waitFor { view.selectedRows() == listOf(0) }
        // Back on the first preset (87.5), whose row showed in the same place before.
        view.click(R.id.style_radio_prev)
        // 87.5 was row 0 in the preset list, but it is no favourite, so no favourites row is
        // selected.
        assertEquals(emptyList<Int>(), view.selectedRows())
    }
}
