package com.valdetra.launcher9

import android.app.Application
import android.app.WallpaperManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valdetra.manger.AutoManager

/**
 * App-wide screen state shared through LauncherApplication's view model provider.
 */
class AppViewModel(application: Application) : AndroidViewModel(application) {
    private val wallpaperManager = WallpaperManager.getInstance(application)

    /** The system wallpaper: the current one at once, then each change of it. */
    val mWallPaperDrawable = MutableLiveData<Drawable>()

    /** The car's body colour (ARGB), as the colour picker sets it. */
    val mVehicleColor = MutableLiveData<Int>()

    /** Whether the car info pages turn by themselves; on until the trip settings switch it off. */
    val mTripAutoPager = MutableLiveData(true)

    private val wallpaperReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = postWallpaper()
    }

    /**
     * wallpaperReceiver must stay above this block, because Kotlin runs initializers in text
     * order.
     */
    init {
        postWallpaper()
        application.registerReceiver(wallpaperReceiver, IntentFilter(Intent.ACTION_WALLPAPER_CHANGED))
    }

    /** Posts the wallpaper image; without a readable image the screens keep what they show. */
    private fun postWallpaper() {
        // Without a file or a decodable image, nothing is posted. use closes the descriptor after
        // decoding.
        wallpaperManager.getWallpaperFile(WallpaperManager.FLAG_SYSTEM)
            ?.use { BitmapFactory.decodeFileDescriptor(it.fileDescriptor) }
            ?.let { mWallPaperDrawable.value = BitmapDrawable(getApplication<Application>().resources, it) }
    }

    override fun onCleared() {
        // Pairs with the registerReceiver in init.
        getApplication<Application>().unregisterReceiver(wallpaperReceiver)
    }

    /** Whether the dash camera and the 360° camera are on, as the car's main module reports them. */
    private val dvrActive = MutableLiveData(false)
    /**
     * Both must stay above the init below, whose callback writes into them.
     */
    private val c360Active = MutableLiveData(false)

    init {
        // Any code but DVR is taken as the 360° camera, and ints[0] of 1 means on.
        AutoManager.requestInstance().moduleManager.register(AutoManager.MAIN, intArrayOf(AutoManager.DVR, AutoManager.CAMERA_360)) {
            (if (it.code == AutoManager.DVR) dvrActive else c360Active).value = it.ints[0] == 1
        }
    }

    fun isDvrActive(): LiveData<Boolean> = dvrActive

    fun is360Active(): LiveData<Boolean> = c360Active
}
