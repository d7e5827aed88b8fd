/*
 * Starts the launcher under Robolectric at a fixed 1280x720 landscape mdpi size with native
 * graphics, then checks the driving dashboard against car reports. The reports cover speed digits,
 * the speed gauge and driving animation, the compass, trip figures and chart, volume and spectrum,
 * the Bluetooth icon, and the media card that follows the source. Each test begins from start and
 * reads the current dashboard page through dash on every access rather than keeping a reference.
 * Checks render views into bitmaps, read drawables and texts, and inspect started activities and
 * the commands() list.
 */
package com.valdetra.launcher9

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.github.mikephil.charting.charts.LineChart
import com.valdetra.launcher9.base.FragmentPagerAdapter
import com.valdetra.launcher9.style.NegativeScreen
import com.valdetra.launcher9.style.StyleHome
import com.valdetra.launcher9.style.negative.NegativeBtMusic
import com.valdetra.launcher9.style.negative.NegativeMedia
import com.valdetra.launcher9.style.negative.NegativeMusic
import com.valdetra.launcher9.style.negative.NegativeOnline
import com.valdetra.launcher9.style.negative.NegativeRadio
import com.valdetra.launcher9.views.CompassView
import com.valdetra.manger.AutoManager.Companion.APP_ID
import com.valdetra.manger.AutoManager.Companion.BT
import com.valdetra.manger.AutoManager.Companion.MAIN
import com.valdetra.manger.AutoManager.Companion.SPECTRUM
import com.valdetra.manger.AutoManager.Companion.SPEED
import com.valdetra.manger.AutoManager.Companion.VEHICLE
import com.valdetra.manger.AutoManager.Companion.VOLUME
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/**
 * The driving dashboard (NegativeScreen, the first page of the home cards pager in StyleHome's
 * nestedHost), from the launcher's start, with the car stand-in reporting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DashboardTest : LauncherRun() {
    /**
     * JUnit runs this before each test, so every test begins from a freshly started launcher.
     */
    @Before
    fun start() = startLauncher()

    /** The page that the home cards pager shows. */
    private val dash: NegativeScreen
        get() {
            // first throws NoSuchElementException when no StyleHome fragment is attached, so this
            // getter needs the launcher started.
            val home = activity.supportFragmentManager.fragments.first { it is StyleHome }
            // The second lookup searches only inside nestedHost, so a viewPager id elsewhere in
            // the home view is not picked up.
            val pager = home.requireView().findViewById<View>(R.id.nestedHost).findViewById<ViewPager2>(R.id.viewPager)
            // The cast fails if the pager shows another page than the dashboard; because this is a
            // getter, a replaced fragment is picked up on the next read.
            return (pager.adapter as FragmentPagerAdapter).getFragment(pager.currentItem) as NegativeScreen
        }

    /**
     * Also a getter, so each use fetches the dashboard's current view; requireView throws when the
     * fragment has no view.
     */
    private val view get() = dash.requireView()

    /**
     * idle() runs after the click, so the caller asserts on the click's outcome and gets
     * performClick's result back.
     */
    private fun View.click(id: Int) = findViewById<View>(id).performClick().also { idle() }

    /**
     * Reads the colour at (x, y), which must lie within the view's laid-out width and height.
     */
    private fun View.pixel(id: Int, x: Int, y: Int): Int {
        val v = findViewById<View>(id)
        // A view of zero width or height makes createBitmap throw rather than return a pixel.
        return Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }.getPixel(x, y)
    }

    /**
     * Each call takes the next queued started intent, so a start is seen once and the call gives
     * null when none is left.
     */
    private fun started() = shadowOf(activity).nextStartedActivity

    @Test
    fun speedShowsDigitsMetersAndDrivesTheAnimation() {
        // A deadline five seconds ahead; the loop polls every 20 ms until the animation's drawable
        // is set, so a slow load does not hang the test.
        val frames = System.nanoTime() + 5_000_000_000
        while (view.findViewById<ImageView>(R.id.style_driving_animation).drawable == null && System.nanoTime() < frames) {
            Thread.sleep(20)
            idle()
        }
        // Lets the 1.5 s named in the pause test pass before the first report.
        idle(1500)
        // Hundreds, tens and units in that order, null where a digit view is hidden, so leading
        // zeros show as null.
        fun digits() = listOf(R.id.speed_value_h, R.id.speed_value_m, R.id.speed_value_l)
            .map { if (view.findViewById<View>(it).visibility == View.VISIBLE) view.shown(it) else null }
        report(MAIN, SPEED, 40)
        // 40 hides the hundreds and shows 4 and 0.
        assertEquals(listOf(null, R.drawable.num04, R.drawable.num00), digits())
        report(MAIN, SPEED, 123)
        // 123 fills all three digits.
        assertEquals(listOf(R.drawable.num01, R.drawable.num02, R.drawable.num03), digits())
        report(MAIN, SPEED, 7)
        // 7 hides both leading digits.
        assertEquals(listOf(null, null, R.drawable.num07), digits())
        // A speed equal to the one the car started moving at still shows.
        report(MAIN, SPEED, 40)
        assertEquals(listOf(null, R.drawable.num04, R.drawable.num00), digits())
        // 120 of 240: the level fills the lower left to the top, the pointer points up.
        report(MAIN, SPEED, 120)
        // (9, 70) lies near the left edge at mid height: filled at half of full scale.
        assertNotEquals(0, Color.alpha(view.pixel(R.id.style_speed_level, 9, 70)))
        // (131, 70) near the right edge stays transparent at 120.
        assertEquals(0, Color.alpha(view.pixel(R.id.style_speed_level, 131, 70)))
        // (70, 20), near the top centre, is where the pointer is drawn at half scale.
        assertNotEquals(0, Color.alpha(view.pixel(R.id.style_speed_pointer, 70, 20)))
        // The animation steps 1 + 120 * 0.0917 = 12 frames each 40 ms, and stops at 0.
        val animation = view.findViewById<ImageView>(R.id.style_driving_animation).drawable
        val level = animation.level
        idle(40)
        // The level wraps at 113, so a level of 108 becomes (108 + 12) % 113 = 7.
        assertEquals((level + 12) % 113, animation.level)
        // Paused, the animation stands; resumed, it runs on.
        launcher.pause()
        val paused = animation.level
        idle(400)
        // No frame advances in 400 ms while paused.
        assertEquals(paused, animation.level)
        launcher.resume()
        // As at the start, 1.5 s pass before the stepping is checked again.
        idle(1500)
        val resumed = animation.level
        idle(40)
        assertEquals((resumed + 12) % 113, animation.level)
        report(MAIN, SPEED, 0)
        // 0 still shows a units digit of 0, with both leading digits hidden.
        assertEquals(listOf(null, null, R.drawable.num00), digits())
        // The point filled at 120 is empty at 0.
        assertEquals(0, Color.alpha(view.pixel(R.id.style_speed_level, 9, 70)))
        val stopped = animation.level
        idle(400)
        // At 0 the level holds still through 400 ms.
        assertEquals(stopped, animation.level)
    }

    @Test
    fun compassTurnsToTheBearingWithItsName() {
        idle(1500)
        // The compass is checked with a speed above 0 already reported.
        report(MAIN, SPEED, 30)
        // Each title is the direction name, four spaces and the bearing with a degree sign: 350
        // falls under N, 23 under NE, 200 under S.
        for ((bearing, title) in listOf(350 to "N    350°", 23 to "NE    23°", 200 to "S    200°")) {
            report(VEHICLE, 1033, bearing)
            assertEquals(title, view.text(R.id.compass_bearing_title))
            // The compass takes the reported degrees as they come, with no step in between.
            assertEquals(bearing.toFloat(), view.findViewById<CompassView>(R.id.style_compass).bearing)
        }
    }

    @Test
    fun tripShowsDistanceTimeAverageAndTheSpeedChart() {
        idle(1500)
        // The units are set before any report.
        assertEquals(listOf("km", "km/h"), listOf(R.id.style_negative_mileage_unit, R.id.style_negative_average_unit).map { view.text(it) })
        report(MAIN, SPEED, 60)
        idle(59_500)
        report(MAIN, SPEED, 60)
        assertEquals(listOf("1.00", "00", "01", "60"), listOf(R.id.style_negative_mileage, R.id.style_negative_mileage_duration,
            R.id.style_negative_mileage_duration_min, R.id.style_negative_average).map { view.text(it) })
        val chart = view.findViewById<LineChart>(R.id.style_speed_linechat)
        // With a top speed of 60 the axis maximum is 80.
        assertEquals(80f, chart.axisLeft.mAxisMaximum)
        // The axis grows to the top speed and 10 above it, and does not shrink again.
        report(MAIN, SPEED, 90)
        report(MAIN, SPEED, 20)
        // 90 + 10 = 100; the later 20 leaves the axis at 100.
        assertEquals(100f, chart.axisLeft.mAxisMaximum)
        // Entries come out newest first: 20, then 90, then the two 60 reports.
        assertEquals(listOf(20f, 90f, 60f, 60f), chart.data.dataSets[0].entries.map { it.y })
    }

    @Test
    fun aPauseBeforeTheTripListenerIsAddedKeepsItOut() {
        // The launcher pauses before the dashboard has listened for 1.5 s: a minute's drive after
        // that leaves the paused dashboard's trip figures as they were.
        launcher.pause()
        idle(1500)
        val trip = listOf(R.id.style_negative_mileage, R.id.style_negative_mileage_duration_min)
        // Captured while paused, before any speed report.
        val figures = trip.map { view.text(it) }
        report(MAIN, SPEED, 60)
        idle(59_500)
        report(MAIN, SPEED, 60)
        // The figures are unchanged after the drive.
        assertEquals(figures, trip.map { view.text(it) })
    }

    @Test
    fun volumeShowsLevelAndColourAndATapAsksForTheVolumeBar() {
        // The level shows as text when the second value is 0.
        report(MAIN, VOLUME, 27, 0)
        assertEquals("27", view.text(R.id.style_negative_vol))
        fun colour() = (view.findViewById<View>(R.id.style_negative_vol_color).background as ColorDrawable).color
        assertEquals(Color.argb(255, 127, 128, 0), colour())
        // With the second value 1 the text reads 00 in red and the swatch turns mid grey.
        report(MAIN, VOLUME, 27, 1)
        assertEquals("00", view.text(R.id.style_negative_vol))
        assertEquals(Color.RED, view.findViewById<TextView>(R.id.style_negative_vol).currentTextColor)
        assertEquals(Color.argb(1f, .5f, .5f, .5f), colour())
        view.click(R.id.style_negative_vol_layout)
        // The tap gives exactly one command, asking for the volume bar UI.
        assertEquals(listOf("volBarUi true"), commands())
        // The spectrum: bins 5 and 6 at a hundredth of full scale, times 50, make a bar half as high
        // as the newest at the right.
        val spectrum = view.findViewById<View>(R.id.style_test)
        // Samples near the right edge, a fifth of the height above the middle.
        fun bar() = Color.alpha(view.pixel(R.id.style_test, spectrum.width - 2, spectrum.height / 2 - spectrum.height / 5))
        // Before any spectrum report the sampled point is empty.
        assertEquals(0, bar())
        report(MAIN, SPECTRUM, 0, 0, 0, 0, 0, 83_886, 83_886)
        assertNotEquals(0, bar())
        // The top row stays clear, since the bar reaches only half the height.
        assertEquals(0, Color.alpha(view.pixel(R.id.style_test, spectrum.width - 2, 1)))
    }

    @Test
    fun btIconFollowsThePhoneAndALongPressOpensTheWallpapers() {
        // Before any Bluetooth report the icon is the _n drawable.
        assertEquals(R.drawable.style_negative_bt_n, view.shown(R.id.style_negative_bt_status))
        report(BT, 9, 2)
        assertEquals(R.drawable.style_negative_bt_p, view.shown(R.id.style_negative_bt_status))
        // State 2 switched the icon to _p; state 6 switches it back to _n.
        report(BT, 9, 6)
        assertEquals(R.drawable.style_negative_bt_n, view.shown(R.id.style_negative_bt_status))
        // The long press goes to the dashboard's root view and must start WallpaperActivity.
        view.performLongClick()
        assertEquals(WallpaperActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun mediaCardFollowsTheSourceWithItsControls() {
        // Read again on each call, so it follows the swapped card; the !! fails when no card is
        // shown.
        fun card() = dash.currentShowFragment(null, dash.childFragmentManager, R.id.media_widget)!!
        fun cardView() = card().requireView()
        fun cover(action: String?) {
            cardView().click(R.id.media_icon)
            // The action is null when the tap started nothing.
            assertEquals(action, started()?.action)
        }
        fun keys() {
            // The log is cleared first so that the assertion sees only the three presses.
            ShadowLog.clear()
            listOf(R.id.media_prev, R.id.media_play_pause, R.id.media_next).forEach { cardView().click(it) }
            // Previous, play/pause and next give 88, 85 and 87 after the shared 0 133.
            assertEquals(listOf("command 0 133 88", "command 0 133 85", "command 0 133 87"), commands())
        }
        // Music, before the car names a source: the songs of the music folder.
        val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).apply { mkdirs() }
        // An 8-byte file with the mp3 extension; the shown title is its name without the
        // extension.
        File(folder, "Morning.mp3").writeBytes(ByteArray(8))
        assertTrue(card() is NegativeMusic)
        cardView().click(R.id.media_play_pause)
        assertEquals("Morning", cardView().text(R.id.media_title))
        assertEquals(R.drawable.icon_style_media_pause, cardView().shown(R.id.media_play_pause))
        cover("com.valdetra.music")
        // Sources changing quickly swap the card once, 500 ms after the last.
        car.moduleManager.post(MAIN, APP_ID, intArrayOf(3))
        idle(300)
        report(MAIN, APP_ID, 1)
        assertTrue(card() is NegativeRadio)
        assertTrue(dash.childFragmentManager.fragments.none { it is NegativeBtMusic })
        cardView().click(R.id.style_radio_next)
        // 200 ms pass after next before the band and frequency are read.
        idle(200)
        assertEquals(listOf("FM", "88.5", "MHz"),
            listOf(R.id.style_radio_band_name, R.id.style_radio_freq, R.id.style_radio_unit).map { cardView().text(it) })
        cardView().click(R.id.style_radio_cover)
        assertEquals("com.valdetra.radio", started().action)
        report(MAIN, APP_ID, 7)
        assertTrue(card() is NegativeOnline)
        cardView().click(R.id.media_play_pause)
        idle(100)
        // 100 ms after play, the button shows the loading animation.
        assertEquals(R.drawable.online_loading_anim, cardView().shown(R.id.media_play_pause))
        assertEquals(listOf("Harbour Jazz", "Norway Bergen Jazz"), listOf(R.id.media_title, R.id.media_artist).map { cardView().text(it) })
        cover("com.valdetra.online")
        report(MAIN, APP_ID, 3)
        assertTrue(card() is NegativeBtMusic)
        // A play time before the song's length is known (0 at its start) is taken as it comes.
        report(BT, 28, 0)
        keys()
        cover("com.valdetra.btav")
        report(MAIN, APP_ID, 10)
        assertTrue(card() is NegativeMedia)
        keys()
        // No other app has played yet: its cover opens nothing.
        cover(null)
        report(MAIN, APP_ID, 5)
        // Source 5 brings back the music card.
        assertTrue(card() is NegativeMusic)
    }
}
