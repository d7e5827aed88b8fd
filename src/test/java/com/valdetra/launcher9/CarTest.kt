/*
 * Starts MainActivity as the home activity and then posts reports through AutoManager's module
 * manager. The reports must land in the Bluetooth, vehicle, radio and main models and in
 * TripManager's listener callbacks. Every report is followed by draining the main looper, so
 * whatever the launcher's observers post has run before the assertions. The activity is built here
 * directly, and the car instance is requested after its setup.
 */
package com.valdetra.launcher9

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.ViewModel
import com.valdetra.manger.AutoManager
import com.valdetra.manger.AutoManager.Companion.BT
import com.valdetra.manger.AutoManager.Companion.MAIN
import com.valdetra.manger.AutoManager.Companion.SPEED
import com.valdetra.manger.AutoManager.Companion.VEHICLE
import com.valdetra.manger.TripManager
import com.valdetra.manger.module.bt.BluetoothModel
import com.valdetra.manger.module.vehicle.Gear
import com.valdetra.manger.module.vehicle.VehicleModel
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The car's reports reach the models through the observers as the launcher's start makes them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
class CarTest {
    /**
     * Set in start once the activity has been set up.
     */
    private lateinit var car: AutoManager
    private lateinit var bt: BluetoothModel

    /**
     * Looks models up by class in LauncherApplication's provider.
     */
    private inline fun <reified T : ViewModel> model(): T = LauncherApplication.me.viewModelProvider[T::class.java]

    /**
     * Posts one report, ints before strings, and drains the main looper.
     */
    private fun report(module: Int, code: Int, ints: IntArray = IntArray(0), vararg strs: String) {
        car.moduleManager.post(module, code, ints, *strs)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun start() {
        Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup()
        car = AutoManager.requestInstance()
        bt = model()
    }

    @Test
    fun bluetoothSingleDevice() {
        report(BT, 9, intArrayOf(2))
        report(BT, 0, IntArray(0), "Song")
        report(BT, 4, intArrayOf(12))
        // After these three reports, state 2 counts as A2DP connected.
        assertEquals(true, bt.isA2dpConnected.value)
        assertEquals("Song", bt.title.value)
        assertEquals(12, bt.totalTrack.value)
    }

    @Test
    fun bluetoothStatesTellCallAndConnection() {
        for (state in 0..7) {
            report(BT, 9, intArrayOf(state))
            // States 3 to 5 count as a call; all but 0, 1 and 6 count as connected, so 2 and 7 are
            // connected with no call.
            assertEquals(state in 3..5, bt.isCalling.value)
            assertEquals(state !in intArrayOf(0, 1, 6), bt.isConnected.value)
        }
    }

    @Test
    fun bluetoothMultiDevice() {
        // Value 1 here selects multi mode (see below); devices are then addressed by an index
        // string, "0" here.
        report(BT, 64, intArrayOf(1))
        report(BT, 6, IntArray(0), "0", "AABBCCDDEEFF")
        report(BT, 7, IntArray(0), "0", "Phone")
        report(BT, 62, intArrayOf(1), "0")
        report(BT, 0, IntArray(0), "0", "Song")
        report(BT, 9, intArrayOf(4))
        // single fails unless exactly one device was added.
        val phone = bt.mDevices.value!!.single()
        assertEquals("Phone", phone.name)
        assertTrue(phone.checkA2dp())
        assertEquals("Song", bt.title.value)
        // Still the state the car reported as the launcher connected: multi mode's goes to the phone.
        assertEquals(0, bt.bluetoothState.value)
        // An empty mac: the phone at that index went away.
        report(BT, 6, IntArray(0), "0", "")
        assertTrue(bt.mDevices.value!!.isEmpty())
        // Only 1 selects multi mode.
        report(BT, 64, intArrayOf(2))
        report(BT, 9, intArrayOf(4))
        // Out of multi mode, the state report reaches bluetoothState.
        assertEquals(4, bt.bluetoothState.value)
    }

    @Test
    fun artworkFallsBackAfterAnIconPath() {
        val cover = File.createTempFile("cover", ".png")
        // A real PNG file, so the path report has an image to load.
        cover.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        report(BT, 51, IntArray(0), cover.path)
        assertNotNull(bt.icon.value)
        report(BT, 51, IntArray(0), "")
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        report(BT, 1, IntArray(0), "Artist")
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // After the empty path, 4 s, an artist report and 2 s more, the earlier cover is gone.
        assertNull(bt.icon.value)
    }

    @Test
    fun vehicleReachesModel() {
        val vehicle: VehicleModel = model()
        report(VEHICLE, 1, intArrayOf(1))
        report(VEHICLE, 2, intArrayOf(2))
        report(VEHICLE, 0, intArrayOf(1))
        report(VEHICLE, 5, intArrayOf(1))
        report(VEHICLE, 1049, intArrayOf(4, 3))
        report(VEHICLE, 1049, intArrayOf(3, 1))
        report(VEHICLE, 1033, intArrayOf(90))
        // With no speed reported yet, the bearing is not stored.
        assertNull(vehicle.mBearing.value)
        report(MAIN, SPEED, intArrayOf(30))
        report(VEHICLE, 1033, intArrayOf(90))
        assertEquals(listOf(true, false, true, true), with(vehicle) { listOf(mDoorLf, mDoorRf, mHood, mTrunk).map { it.value } })
        // The left front door also reaches mainModel.
        assertEquals(true, LauncherApplication.me.mainModel.isDoorFlOpened.value)
        assertEquals(Gear.R, vehicle.mGear.value)
        assertEquals(90, vehicle.mBearing.value)
    }

    @Test
    fun commandsChangeWhatTheCarReports() {
        val radio = LauncherApplication.me.radioModel
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        car.mainController.openAppId(1)
        idle()
        // The same command triple that the BT bar's next button sends in ClassicHomeTest.
        car.command(0, 133, 87)
        idle()
        assertEquals(1, LauncherApplication.me.mainModel.appId.value)
        assertEquals(listOf(8850, 0x10001), listOf(radio.mFreq.value, radio.mChannel.value))
        car.radioController!!.seekNextStation()
        car.radioController!!.toBand(0)
        car.openAppId(3)
        idle()
        car.command(0, 133, 85)
        idle()
        // After seeking, band 0 and app 3, the radio reports band 0 at 531, and command 85 leaves
        // BT audio playing.
        assertEquals(listOf(0, 531), listOf(radio.mBand.value, radio.mFreq.value))
        assertEquals(true, bt.isBtAvPlaying.value)
    }

    @Test
    fun tripFiguresFollowTheSpeed() {
        // Each callback overwrites its key, so figures holds the latest values.
        val figures = HashMap<String, Any>()
        val reads = ArrayList<Long>()
        LauncherApplication.me.mTripManager.addOnTripListener(object : TripManager.SimpleTripListener() {
            override fun onSpeedChanged(speed: Int) { reads += SystemClock.elapsedRealtime() }
            override fun onMileageChanged(mileage: Float) { figures["mileage"] = mileage }
            override fun onDurationChanged(duration: Long) { figures["duration"] = duration }
            override fun onAverageSpeedChanged(speed: Int) { figures["average"] = speed }
            override fun onSpeedListChanged(list: ArrayList<Int>) { figures["speeds"] = list }
        })
        report(MAIN, SPEED, intArrayOf(60))
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
        report(MAIN, SPEED, intArrayOf(0))
        // 60 s between the two reads, and the frame that the speed card's redraw may move the clock on.
        val driven = reads[2] - reads[1]
        assertTrue(driven in 60_000L..60_100L)
        // Mileage is 60 km/h times driven ms over 3 600 000 ms per hour, e.g. 60 × 60 000 / 3 600
        // 000 = 1.0 km; the speed list holds 60 then 0.
        assertEquals(mapOf("mileage" to 60 * driven / 3_600_000f, "duration" to driven, "average" to 60, "speeds" to listOf(60, 0)), figures)
    }
}
