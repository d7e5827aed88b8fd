/*
 * Checks how vehicle reports posted to AutoManager's moduleManager and the colour held in
 * AppViewModel reach the launcher's vehicle view. Three tests take the HmiApp from the StyleHmi in
 * NegativeScreen's adas_layout and read its scene only on the engine's thread through enqueue.
 * They poll with until(), idling the main looper between checks. The last test uses the car
 * qualifier and checks the JavaScript that StyleWebHmi evaluates in its WebView. report() posts
 * one value for a module and code, then idles so listeners have run before any assert. close()
 * takes down the activity after each test that started one.
 */
package com.valdetra.launcher9

import android.content.Intent
import android.os.Looper
import com.jme3.font.BitmapText
import com.jme3.math.ColorRGBA
import com.jme3.math.FastMath
import com.jme3.math.Quaternion
import com.jme3.scene.Geometry
import com.valdetra.hmi.HmiApp
import com.valdetra.hmi.InfoManager
import com.valdetra.launcher9.base.SideFragment
import com.valdetra.launcher9.style.NegativeScreen
import com.valdetra.launcher9.style.StyleHmi
import com.valdetra.launcher9.style.StyleWebHmi
import com.valdetra.launcher9.utils.PipState
import com.valdetra.manger.AutoManager
import com.valdetra.manger.AutoManager.Companion.MAIN
import com.valdetra.manger.AutoManager.Companion.SPEED
import com.valdetra.manger.AutoManager.Companion.VEHICLE
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The vehicle view, fed by the car stand-in and the colour setting: the 3D car (StyleHmi in the
 * driving dashboard's adas_layout, its engine running headless) from the launcher's start, and
 * the web page (StyleWebHmi) in the classic home's side panel (the car UI mode).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
class VehicleViewTest {
    /**
     * Set only by start(), so close() checks isInitialized for a test that fails before launching.
     */
    private lateinit var host: ActivityController<MainActivity>
    private lateinit var hmi: HmiApp
    /**
     * The AppViewModel from the application's viewModelProvider; tests set mVehicleColor on it
     * before or after start.
     */
    private val appModel get() = LauncherApplication.me.viewModelProvider[AppViewModel::class.java]

    @After
    fun close() {
        if (::host.isInitialized) host.pause().stop().destroy()
    }

    /**
     * Runs every task queued on the main looper up to now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun report(module: Int, code: Int, value: Int) {
        // The value goes as a one-element array; report(MAIN, SPEED, 60) posts [60] under MAIN and
        // SPEED.
        AutoManager.requestInstance().moduleManager.post(module, code, intArrayOf(value))
        idle()
    }

    /** Reads the scene on the engine's thread. */
    private fun <T> onEngine(read: HmiApp.() -> T): T = hmi.enqueue(Callable { hmi.read() }).get(5, TimeUnit.SECONDS)

    /** Lets the engine and the main thread run until the scene shows what is asked. */
    private fun until(what: String, shows: HmiApp.() -> Boolean) {
        // Polls for up to 10 s of wall time; after each failed check it idles the main looper so
        // main-thread work the scene waits on can run, then asks again.
        val end = System.currentTimeMillis() + 10_000
        while (!onEngine(shows)) {
            assertTrue("the scene never showed $what", System.currentTimeMillis() < end)
            idle()
        }
    }

    private fun start() {
        host = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup()
        idle()
    }

    /** The launcher's start; the dashboard, the home cards pager's first page, shows the car. */
    private fun startHmi() {
        // PipState is shared across tests; these two calls set it before the launch.
        PipState.showAppPage(false)
        PipState.setActivePip(true)
        start()
        val dashboard = fragmentsIn(host.get().supportFragmentManager).first { it is NegativeScreen }
        // The cast fails if adas_layout holds another fragment or the engine is not an HmiApp.
        hmi = (dashboard.childFragmentManager.findFragmentById(R.id.adas_layout) as StyleHmi).jmeApplication as HmiApp
    }

    private fun HmiApp.cameraAt(rotation: Float, vRotation: Float) =
        abs(camController.fixValue(camController.rotation - rotation)) < 1e-3 && abs(camController.vRotation - vRotation) < 1e-3

    /**
     * Parked: showcase on, road and gui off, camera at the static angles; driving is the reverse,
     * with the motion angles and the speed and unit texts.
     */
    private fun HmiApp.parked() = showcase.isEnabled && !road.isEnabled && !gui.isEnabled &&
        cameraAt(HmiApp.staticRotation, HmiApp.staticVRotation)

    private fun HmiApp.driving(speed: String) = road.isEnabled && gui.isEnabled && !showcase.isEnabled &&
        cameraAt(HmiApp.motionRotation, HmiApp.motionVRotation) &&
        (guiNode.getChild("speed") as BitmapText).text == speed && (guiNode.getChild("unit") as BitmapText).text == "km/h"

    /**
     * Indices 0..3 of doors whose node is rotated from identity; report codes 1..4 map to
     * door0..door3, as doorsAndColourShowOnTheCar checks.
     */
    private fun HmiApp.openDoors() = (0..3).filter { vehicle.node.getChild("door$it").localRotation != Quaternion.IDENTITY }

    @Test
    fun parkedShowsTheShowcaseAndDrivingTheRoad() {
        startHmi()
        until("the parked car") { parked() }
        // Turned by hand more than a round: the camera still takes the short way to the driving view.
        onEngine { camController.onAction("HmiDrag", true, 0F); camController.onAnalog("HmiRight", FastMath.TWO_PI + 1, 0F) }
        val turned = onEngine { camController.rotation }
        report(MAIN, SPEED, 60)
        // The rotation may change by at most π from where the drag left it, so the extra turn is
        // not unwound.
        until("the car driving at 60") { driving("60") && abs(camController.rotation - turned) <= FastMath.PI }
        report(MAIN, SPEED, 80)
        until("the car driving at 80") { driving("80") }
        report(MAIN, SPEED, 0)
        // isTransforming false means the camera's move back has ended.
        until("the car parked again, its camera turned") { parked() && !isTransforming }
    }

    @Test
    fun doorsAndColourShowOnTheCar() {
        // Read as ARGB: alpha FF, red 20, green 40, blue C0; the body colour expected is each byte
        // over 255.
        appModel.mVehicleColor.value = 0xFF2040C0.toInt()
        startHmi()
        val body = { onEngine { (vehicle.node.getChild("body") as Geometry).material.getParamValue<ColorRGBA>("Color") } }
        until("the parked car") { parked() }
        assertEquals(ColorRGBA(0x20 / 255F, 0x40 / 255F, 0xC0 / 255F, 1F), body())
        // The car reports doors 1 front left, 2 front right, 3 rear left, 4 rear right.
        for (door in 1..4) {
            report(VEHICLE, door, 1)
            until("door $door open alone") { openDoors() == listOf(door - 1) }
            report(VEHICLE, door, 0)
            until("door $door closed") { openDoors().isEmpty() }
        }
        appModel.mVehicleColor.value = 0x80FF0000.toInt()
        // 0x80FF0000 gives red 1, green 0, blue 0 and alpha 0x80/255; set after start, so the
        // change must reach the running scene.
        until("the new colour") { (vehicle.node.getChild("body") as Geometry).material.getParamValue<ColorRGBA>("Color") == ColorRGBA(1F, 0F, 0F, 0x80 / 255F) }
    }

    @Test
    fun pauseDropsTheCarsReportsAndResumeBringsThemBack() {
        startHmi()
        until("the parked car") { parked() }
        host.pause()
        // Away for a while: the scene does not start again by itself.
        Thread.sleep(300)
        idle()
        report(VEHICLE, 1, 1)
        // The door report made while paused has not reached the scene.
        assertEquals(emptyList<Int>(), onEngine { openDoors() })
        host.resume()
        // After resume, door 1 shows open.
        until("the door opened while away") { openDoors() == listOf(0) }
        report(MAIN, SPEED, 60)
        until("the car driving after the pause") { driving("60") }
        // The vehicle node still holds a single control after the pause and resume.
        assertEquals(1, onEngine { vehicle.node.numControls })
    }

    @Test
    @Config(qualifiers = "w1280dp-h720dp-land-car-mdpi")
    fun webPageGetsColourDoorsAndSpeedAfterItReportsItsStates() {
        // Set before start, so the colour is already there when the page reports onLoad.
        appModel.mVehicleColor.value = 0x80112233.toInt()
        start()
        val side = fragmentsIn(host.get().supportFragmentManager).first { it is SideFragment }
        val view = (side.childFragmentManager.findFragmentById(R.id.model_3d_widget) as StyleWebHmi).mWebView!!
        val web = shadowOf(view)
        // The page loads from the app's assets, and the asset must define onMessage for the
        // evaluated calls.
        assertEquals("file:///android_asset/hmi/index.html", web.lastLoadedUrl)
        assertTrue(host.get().assets.open("hmi/index.html").reader().readText().contains("function onMessage"))
        // The bridge the WebView registered as "hmi"; postMessage here plays the page's side.
        val page = web.getJavascriptInterface("hmi") as InfoManager.JsBridge
        val sent = { name: String, value: String -> "onMessage(\"$name\", \"$value\")" }
        page.postMessage("engine_state", "onLoad")
        idle()
        // ARGB 0x80112233 goes as #RRGGBBAA.
        assertEquals(sent("vehicle_color", "#11223380"), web.lastEvaluatedJavascript)
        report(MAIN, SPEED, 30)
        // The speed reported before onStart sends nothing, so the colour message is still the last
        // one.
        assertEquals(sent("vehicle_color", "#11223380"), web.lastEvaluatedJavascript)
        page.postMessage("engine_state", "onStart")
        idle()
        report(VEHICLE, 1, 1)
        // Door code 1 with value 1 gives open_fl; code 2 with value 0 gives close_fr.
        assertEquals(sent("vehicle_door", "open_fl"), web.lastEvaluatedJavascript)
        report(VEHICLE, 2, 0)
        assertEquals(sent("vehicle_door", "close_fr"), web.lastEvaluatedJavascript)
        report(MAIN, SPEED, 60)
        assertEquals(sent("vehicle_speed", "60"), web.lastEvaluatedJavascript)
        page.postMessage("engine_state", "onDestroy")
        idle()
        report(MAIN, SPEED, 90)
        // After onDestroy nothing is sent, so speed 90 leaves the speed 60 message as the last
        // one.
        assertEquals(sent("vehicle_speed", "60"), web.lastEvaluatedJavascript)
    }
}
