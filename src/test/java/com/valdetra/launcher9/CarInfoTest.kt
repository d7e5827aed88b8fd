/*
 * Starts the launcher through LauncherRun and checks two cards against car reports sent with
 * report and the module manager. The speed card must show speed and unit and run its animation
 * while moving. The car info card must turn its pages by itself, show trip figures, height, slope
 * and charts, follow the compass bearing and let the trip settings change auto paging and the
 * vehicle colour. Helpers find fragments by type among the activity's children or a parent
 * fragment's children. They swipe the home pager to the info card and its inner pager to a page,
 * and they tap or touch views, idling after each step so posted UI work runs before the
 * assertions. Auto paging is on at the start and is switched off through AppViewModel's
 * mTripAutoPager where a page has to stay put.
 */
package com.valdetra.launcher9

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.slider.LightnessSlider
import com.github.mikephil.charting.charts.LineChart
import com.valdetra.launcher9.style.ColorPicker
import com.valdetra.launcher9.style.StyleCompass
import com.valdetra.launcher9.style.StyleCurrentTrip
import com.valdetra.launcher9.style.StyleHistoryTrip
import com.valdetra.launcher9.style.StyleHome
import com.valdetra.launcher9.style.StyleInfo
import com.valdetra.launcher9.style.StyleSettings
import com.valdetra.launcher9.style.media.StyleContainer
import com.valdetra.launcher9.views.CompassView
import com.valdetra.manger.AutoManager.Companion.LOCATION
import com.valdetra.manger.AutoManager.Companion.MAIN
import com.valdetra.manger.AutoManager.Companion.SPEED
import com.valdetra.manger.AutoManager.Companion.UNIT
import com.valdetra.manger.AutoManager.Companion.VEHICLE
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The speed card (StyleHome's speed_card) and the car info card (StyleInfo, the second page of the
 * home cards pager: current trip, trip history, compass and trip settings), from the launcher's
 * start, with the car stand-in reporting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CarInfoTest : LauncherRun() {
    /**
     * Every test begins from a fully started launcher.
     */
    @Before
    fun start() = startLauncher()

    /**
     * With fm given, the search runs over its child fragment manager, else over the activity's;
     * first throws if no fragment of type T is found.
     */
    private inline fun <reified T : Fragment> fragment(fm: Fragment? = null): T =
        all(fm?.childFragmentManager ?: activity.supportFragmentManager).first { it is T } as T

    /**
     * A getter, so the fragment and its view are looked up again on every use rather than kept.
     */
    private val home get() = fragment<StyleHome>().requireView()

    /** The home cards pager, and the car info card's own pager. */
    private val cards get() = home.findViewById<View>(R.id.nestedHost).findViewById<ViewPager2>(R.id.viewPager)
    private val info get() = fragment<StyleInfo>().requireView()
    /**
     * Same id as the home pager, but looked up inside StyleInfo's view, so it finds the info
     * card's own pager.
     */
    private val infoPager get() = info.findViewById<ViewPager2>(R.id.viewPager)

    /** Swipes the home cards to the car info card and it to its page. */
    private fun showInfo(page: Int) {
        // Item 1 of the home cards is the car info card; smoothScroll false makes the change
        // immediate.
        cards.setCurrentItem(1, false)
        idle()
        infoPager.setCurrentItem(page, false)
        idle()
    }

    /**
     * Fetched on each use from LauncherApplication's shared provider.
     */
    private val appModel get() = LauncherApplication.me.getViewModelProvider()[AppViewModel::class.java]

    /**
     * StyleCompass is found among StyleContainer's children, not the activity's.
     */
    private val compass get() = fragment<StyleCompass>(fragment<StyleContainer>())

    private fun View.texts(vararg ids: Int) = ids.map { text(it) }

    private fun View.click(id: Int) = findViewById<View>(id).performClick().also { idle() }

    /**
     * A DOWN and an UP at the same point and time make a tap, then the looper idles.
     */
    private fun View.touch(x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
        }
        idle()
    }

    @Test
    fun speedCardShowsSpeedAndUnitAndRunsTheAnimationWhileMoving() {
        val card = home.findViewById<View>(R.id.speed_card)
        val animation = card.findViewById<ImageView>(R.id.anim_speed).background as AnimationDrawable
        // Before any report the card reads 0 km/h and the animation is stopped.
        assertEquals(listOf("0", "km/h"), card.texts(R.id.tv_speed, R.id.tv_speed_unit))
        assertFalse(animation.isRunning)
        report(MAIN, SPEED, 40)
        assertEquals("40", card.text(R.id.tv_speed))
        assertTrue(animation.isRunning)
        val frame = animation.current
        // 150 ms later the drawable shows another frame, so the animation really advances.
        idle(150)
        assertNotSame(frame, animation.current)
        report(MAIN, SPEED, 0)
        assertEquals("0", card.text(R.id.tv_speed))
        assertFalse(animation.isRunning)
        // Unit 1 is mph, any other km/h.
        for ((unit, name) in listOf(1 to "mph", 0 to "km/h")) {
            report(MAIN, UNIT, unit)
            assertEquals(name, card.text(R.id.tv_speed_unit))
        }
    }

    @Test
    fun infoPagesTurnEveryFiveSecondsBackAndForthAndATouchPutsTheNextTurnOff() {
        showInfo(0)
        val dots = info.findViewById<ViewGroup>(R.id.indicator)
        // single fails the test unless exactly one dot is selected.
        fun selectedDot() = (0 until dots.childCount).single { dots.getChildAt(it).isSelected }
        assertEquals(3, dots.childCount)
        assertEquals(0, selectedDot())
        /** Idles in steps until the page turns: the new page, and the time it took (s). */
        fun turn(): Pair<Int, Long> {
            val (from, start) = infoPager.currentItem to SystemClock.uptimeMillis()
            // Steps of 100 ms, giving up after 30 s so a pager that never turns cannot loop for
            // ever.
            while (infoPager.currentItem == from && SystemClock.uptimeMillis() - start < 30_000) idle(100)
            // Adding 500 before the integer division rounds to the nearest second, e.g. 5 100 ms
            // gives 5 600 / 1000 = 5.
            return infoPager.currentItem to (SystemClock.uptimeMillis() - start + 500) / 1000
        }
        val turns = List(5) { turn() }
        // From page 0, five turns of 5 s go 1, 2, 1, 0, 1: the pager turns back at each end.
        assertEquals(List(5) { listOf(1, 2, 1, 0, 1)[it] to 5L }, turns)
        assertEquals(1, selectedDot())
        // A touch on the pages puts the next turn 15 s off.
        info.findViewById<View>(R.id.style_info_scroll_host).touch(10f, 10f)
        // Page 1 was reached heading forward from 0, so the next page is 2, timed from just after
        // the touch.
        assertEquals(2 to 15L, turn())
    }

    @Test
    fun tripPagesShowTheFiguresUnitsHeightSlopeAndSpeedChart() {
        // Auto paging off, so the pages stay where the test puts them.
        appModel.mTripAutoPager.value = false
        showInfo(1)
        fun history() = fragment<StyleHistoryTrip>().requireView()
        report(MAIN, SPEED, 60)
        idle(59_500)
        // About a minute at 60 km/h is 60 / 60 = 1.00 km, shown as 00 h 01 min.
        report(MAIN, SPEED, 60)
        assertEquals(listOf("1.00", "km", "00", "01"), history().texts(R.id.style_speed_trip_value,
            R.id.style_speed_trip_unit, R.id.trip_duration_hour, R.id.trip_duration_min))
        // The history chart holds one entry per speed report, both 60.
        assertEquals(listOf(60f, 60f), history().findViewById<LineChart>(R.id.speed_lineChart).data.dataSets[0].entries.map { it.y })
        // Height and slope from positions with an altitude: 10 m up over 1 km north is 1 %.
        fun position(vararg strs: String) {
            // A LOCATION report with no ints and the strings as given, then 500 ms of idling.
            car.moduleManager.post(MAIN, LOCATION, IntArray(0), *strs)
            idle(500)
        }
        position("13.4", "52.5", "30")
        // A first position with an altitude gives a height but no slope yet.
        assertEquals(listOf("30", ""), history().texts(R.id.trip_height_value, R.id.trip_slope_value))
        position("13.4", "52.509", "40")
        // From 52.5 to 52.509 is 0.009° of latitude, about 1 km; from 30 m to 40 m is 10 m up, and
        // 10 / 1000 is the 1.0 % shown.
        assertEquals(listOf("40", "1.0"), history().texts(R.id.trip_height_value, R.id.trip_slope_value))
        position("13.4", "52.509")
        // A position without an altitude leaves both figures as they were.
        assertEquals(listOf("40", "1.0"), history().texts(R.id.trip_height_value, R.id.trip_slope_value))

        infoPager.setCurrentItem(0, false)
        idle()
        val current = fragment<StyleCurrentTrip>().requireView()
        val figures = intArrayOf(R.id.trip_value, R.id.trip_duration_hour, R.id.trip_duration_min, R.id.average_speed_value, R.id.max_speed_value)
        val units = intArrayOf(R.id.style_trip_current_unit, R.id.style_speed_average_unit, R.id.style_speed_current_unit)
        assertEquals(listOf("1.00", "00", "01", "60", "60"), current.texts(*figures))
        assertEquals(listOf("km", "km/h", "km/h"), current.texts(*units))
        // The top speed stays; the chart's axis grows to 10 above it.
        report(MAIN, SPEED, 120)
        report(MAIN, SPEED, 20)
        assertEquals("120", current.text(R.id.max_speed_value))
        val chart = current.findViewById<LineChart>(R.id.trip_lineChart)
        // Top speed 120 plus 10 gives the axis maximum of 130.
        assertEquals(130f, chart.axisLeft.mAxisMaximum)
        // Entries run newest first: 20, 120, then the two earlier 60s.
        assertEquals(listOf(20f, 120f, 60f, 60f), chart.data.dataSets[0].entries.map { it.y })
        report(MAIN, UNIT, 1)
        // Unit 1 switches distance to miles and both speeds to mph.
        assertEquals(listOf("mi", "mph", "mph"), current.texts(*units))
    }

    @Test
    fun compassFollowsTheBearingWhileShownAndItsButtonsOpenTheRecordAndTheSettings() {
        // Installs the package that the record button starts.
        install("com.valdetra.vehiclehistory")
        appModel.mTripAutoPager.value = false
        showInfo(2)
        val view = compass.requireView()
        // With no bearing reported yet, the title shows north at 0°.
        assertEquals("N    0°", view.text(R.id.compass_bearing_title))
        // A speed report comes first: CarTest's vehicleReachesModel shows a bearing sent before
        // any speed leaves mBearing null.
        report(MAIN, SPEED, 30)
        // Each name is the 45° around its direction; a bearing past a turn is folded once.
        for ((bearing, title) in listOf(22 to "N    22°", 23 to "NE    23°", 200 to "S    200°",
            337 to "NW    337°", 338 to "N    338°", 370 to "N    10°")) {
            // E.g. 23 is past 22.5°, so NE; 338 is within 22.5° of 360, so N; 370 becomes 370 −
            // 360 = 10.
            report(VEHICLE, 1033, bearing)
            assertEquals(title, view.text(R.id.compass_bearing_title))
            // The CompassView gets the bearing as reported, 370 included; only the title folds it.
            assertEquals(bearing.toFloat(), view.findViewById<CompassView>(R.id.compass_info).bearing)
        }
        infoPager.setCurrentItem(0, false)
        idle()
        // With the compass page off screen, a new bearing leaves its title as it was.
        report(VEHICLE, 1033, 90)
        assertEquals("N    10°", view.text(R.id.compass_bearing_title))
        infoPager.setCurrentItem(2, false)
        idle()
        // Back on the page, the title catches up with the last bearing, 90°, which is E.
        assertEquals("E    90°", view.text(R.id.compass_bearing_title))

        view.click(R.id.trip_record_btn)
        assertEquals("com.valdetra.vehiclehistory", shadowOf(activity).nextStartedActivity.component!!.packageName)
        view.click(R.id.trip_settings_btn)
        val settings = fragment<StyleSettings>(fragment<StyleContainer>())
        // The settings button hides the compass and shows StyleSettings in the same container; the
        // settings title swaps them back.
        assertTrue(compass.isHidden)
        assertFalse(settings.isHidden)
        settings.requireView().click(R.id.style_settings_title)
        assertFalse(compass.isHidden)
        assertTrue(settings.isHidden)
    }

    @Test
    fun settingsSwitchTheAutoPagingAndTheColourPickerSetsTheVehicleColour() {
        showInfo(2)
        compass.requireView().click(R.id.trip_settings_btn)
        val view = fragment<StyleSettings>(fragment<StyleContainer>()).requireView()
        val auto = view.findViewById<Switch>(R.id.style_settings_auto)
        // Auto paging starts switched on.
        assertTrue(auto.isChecked)
        view.click(R.id.style_settings_auto)
        assertEquals(false, appModel.mTripAutoPager.value)
        idle(20_000)
        // Switched off, 20 s of idling, room for several 5 s turns, leaves the pager on page 2.
        assertEquals(2, infoPager.currentItem)

        // Samples the centre pixel of the swatch's bitmap background.
        fun swatch() = (view.findViewById<View>(R.id.vehicle_color_tv).background as BitmapDrawable).bitmap.let { it.getPixel(it.width / 2, it.height / 2) }
        view.click(R.id.vehicle_color_tv)
        val picker = fragment<ColorPicker>().requireView()
        // Idles so the picker's views are sized before touch points are taken from their width and
        // height.
        idle(200)
        // The wheel's right edge is red at full saturation; the slider's middle halves the lightness.
        val wheel = picker.findViewById<ColorPickerView>(R.id.color_picker_view)
        wheel.touch(wheel.width - 1f, wheel.height / 2f)
        assertEquals(Color.RED, appModel.mVehicleColor.value)
        assertEquals(Color.RED, swatch())
        val slider = picker.findViewById<LightnessSlider>(R.id.v_lightness_slider)
        slider.touch(slider.width / 2f, slider.height / 2f)
        // Hue 0, saturation 1 and value 0.5 is red at half brightness.
        val dark = Color.HSVToColor(floatArrayOf(0f, 1f, 0.5f))
        assertEquals(dark, appModel.mVehicleColor.value)
        assertEquals(dark, swatch())
    }
}
