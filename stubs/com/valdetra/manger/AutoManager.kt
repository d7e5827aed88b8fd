// Stand-in for the car's platform service (a device, not rebuilt here): it takes the launcher's
// commands as the head unit would and logs each one under the tag "AutoManager". The car then
// reports what changed as module messages (moduleManager): the main module's reports (source,
// speed and its unit, position, city, phone link, doors, volume) reach the app's MainModel and
// SoundModel here, the other modules' (and the cameras') reach the launcher's observers.
package com.valdetra.manger

import android.util.Log
import androidx.lifecycle.ViewModelProvider
import com.valdetra.manger.module.bt.BluetoothModel
import com.valdetra.manger.module.main.MainModel
import com.valdetra.manger.module.radio.RadioController
import com.valdetra.manger.module.radio.RadioModel
import com.valdetra.manger.module.sound.SoundModel
import com.valdetra.remote.Message
import com.valdetra.remote.ModuleManager

class AutoManager private constructor(provider: ViewModelProvider) {
    val moduleManager = ModuleManager()
    val mainModel: MainModel = provider[MainModel::class.java]
    private val soundModel = provider[SoundModel::class.java]
    private val bluetoothModel = provider[BluetoothModel::class.java]
    val mainController = MainController()
    val soundController: SoundController? = SoundController()
    val radioController: RadioController? = RadioController(provider[RadioModel::class.java])

    init {
        moduleManager.register(MAIN, intArrayOf(APP_ID, SPEED, LOCATION, CITY, MOBILE_LINK, VOLUME, SPECTRUM, UNIT), ::onMain)
        val doors = with(mainModel) { arrayOf(isDoorFlOpened, isDoorFrOpened, isDoorRlOpened, isDoorRrOpened) }
        moduleManager.register(VEHICLE, intArrayOf(1, 2, 3, 4)) { doors[it.code - 1].postValue(it.ints[0] == 1) }
        // As the launcher connects, the car reports its state: the music source, the volume (15, not
        // muted) and its bluetooth: no phone (and no phone's name), no call, one phone at a time
        // (not the multi-device mode).
        moduleManager.post(MAIN, APP_ID, intArrayOf(8))
        moduleManager.post(MAIN, VOLUME, intArrayOf(15, 0))
        moduleManager.post(BT, 9, intArrayOf(0))
        moduleManager.post(BT, 7, IntArray(0), "")
        moduleManager.post(BT, 64, intArrayOf(0))
    }

    private fun onMain(msg: Message) {
        when (msg.code) {
            APP_ID -> mainModel.appId.postValue(msg.ints[0])
            SPEED -> mainModel.speed.postValue(msg.ints[0])
            LOCATION -> mainModel.mLocation.postValue(msg.strs.map { it.toDouble() }.toDoubleArray())
            CITY -> mainModel.city.postValue(msg.strs[0])
            MOBILE_LINK -> mainModel.mobileLink.postValue(msg.ints[0])
            VOLUME -> {
                soundModel.getMCurrentVol().postValue(msg.ints[0])
                soundModel.isMute().postValue(msg.ints[1] == 1)
            }
            SPECTRUM -> soundModel.getSpectrumData().postValue(msg.ints)
            UNIT -> mainModel.unit.postValue(msg.ints[0])
        }
    }

    /**
     * A command to a car module: for module 0, command 133 sends a key code. The media keys act on
     * the current source: previous and next step the radio's stations, play/pause toggles the
     * phone's playback, which the bluetooth module then reports.
     */
    fun command(module: Int, cmd: Int, value: Int) {
        Log.i(TAG, "command $module $cmd $value")
        if (module != 0 || cmd != 133) return
        when (mainModel.appId.value) {
            1 -> when (value) {
                88 -> radioController?.prevStation()
                87 -> radioController?.nextStation()
            }
            3 -> if (value == 85) {
                moduleManager.post(BT, 13, intArrayOf(if (bluetoothModel.isBtAvPlaying.value == true) 0 else 1))
            }
        }
    }

    /** Switches the car's source to an app (1 radio, 3 BT music, 7 online radio, 8 music, 10 media). */
    fun openAppId(appId: Int) {
        Log.i(TAG, "openAppId $appId")
        moduleManager.post(MAIN, APP_ID, intArrayOf(appId))
    }

    inner class MainController {
        /** Asks the head unit to bring up navigation. */
        fun navi() {
            Log.i(TAG, "navi")
        }

        fun openAppId(appId: Int) = this@AutoManager.openAppId(appId)

        fun sendCmd(cmd: Int, value: Int) = command(0, cmd, value)

        /** Presses a button of the head unit's own screens (0x202: the bluetooth devices). */
        fun sendOnClick(id: Int) {
            Log.i(TAG, "onClick $id")
        }
    }

    inner class SoundController {
        /** Shows or hides the head unit's volume bar. */
        fun volBarUi(show: Boolean) {
            Log.i(TAG, "volBarUi $show")
        }
    }

    companion object {
        private const val TAG = "AutoManager"

        /** Module ids: the main module, bluetooth and the vehicle. */
        const val MAIN = 0
        const val BT = 2
        const val VEHICLE = 7

        /** The main module's codes: ints or strs as each one's reader takes them. */
        const val APP_ID = 0
        const val SPEED = 1
        const val LOCATION = 2
        const val CITY = 3
        const val MOBILE_LINK = 4
        const val VOLUME = 5
        const val SPECTRUM = 6
        const val UNIT = 7
        /** The dash camera and the 360° camera: 1 while on (the app's AppViewModel hears them). */
        const val DVR = 8
        const val CAMERA_360 = 9

        private lateinit var instance: AutoManager

        @JvmStatic
        fun requestInstance(): AutoManager = instance

        /** The launcher's start connects to the car, which then reports into the app's models. */
        @JvmStatic
        fun connect(provider: ViewModelProvider): AutoManager = AutoManager(provider).also { instance = it }
    }
}
