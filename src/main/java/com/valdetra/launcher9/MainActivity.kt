/*
 * Hosts the launcher's home screen: a full-screen wallpaper ImageSwitcher sits behind a host
 * fragment, and the window draws edge to edge under transparent system bars. On create it tries,
 * by reflection, to give its MediaManager component notification-listener access, and 150 ms later
 * it opens the listener settings screen if the package is still not enabled. Back presses and HOME
 * intents go to the host fragment first. The alreadyOnHome flag is set by delayed main-thread
 * runnables posted in onResume and onPause, and onUserLeaveHint clears it, so a HOME intent only
 * sends the fragment back when the activity was already showing.
 */
package com.valdetra.launcher9

import android.app.NotificationManager
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.ViewSwitcher

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat

import com.valdetra.launcher.media.MediaManager
import com.valdetra.launcher9.style.IGoApps

import syu.base.BaseFragment
import syu.reflex.ReflexMethod

class MainActivity : AppCompatActivity(), ViewSwitcher.ViewFactory {

    var mWallpaper: ImageSwitcher? = null
    private val wallpaperManager: WallpaperManager by lazy { WallpaperManager.getInstance(this) }
    private val appModel: AppViewModel by lazy {
        LauncherApplication.me.getViewModelProvider().get(AppViewModel::class.java) }
    var isHostTop = false
    private val sharedPreferences: SharedPreferences by lazy {
        getSharedPreferences("CarLauncher", Context.MODE_PRIVATE)
    }

    /**
     * Forces a density of 1 (160 dpi) and a scaled density of 1.25 on the returned Resources, so
     * sizes and text scale follow a fixed layout whatever the device reports; the shared metrics
     * object is changed in place on any call where one of the three values differs.
     */
    override fun getResources(): Resources {
        val resources: Resources = super.getResources()
        val displayMetrics = resources.displayMetrics
        if (displayMetrics.densityDpi != DisplayMetrics.DENSITY_DEFAULT
            || displayMetrics.density != 1f || displayMetrics.scaledDensity != 1.25f
        ) {
            displayMetrics.density = 1f
            displayMetrics.scaledDensity = 1.25f
            displayMetrics.densityDpi = DisplayMetrics.DENSITY_DEFAULT
        }
        return resources
    }

    /**
     * Clearing the bundle both before and after the super call leaves nothing saved, so the
     * activity and its fragments start fresh instead of being restored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.clear()
        super.onSaveInstanceState(outState)
        outState.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("Home", "MainActivity --->>> onCreate  this: $this  ")
        setContentView(R.layout.activity_main)
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
            .let {

                // Calls the hidden NotificationManager method by its name; the delayed check below
                // handles the case where the grant did not take effect.
                ReflexMethod<Unit>("setNotificationListenerAccessGranted")
                    .setupClass(NotificationManager::class.java)
                    .target(it)
                    .params(
                        ComponentName(
                            packageName,
                            MediaManager::class.java.getCanonicalName()
                        ), true
                    )
                    .call()

            }

        // After 150 ms, checks whether this package is an enabled notification listener and, if it
        // is not, sends the user to the system settings screen to enable it.
        mH.postDelayed({
            val enabledPackages: Set<String> =
                NotificationManagerCompat.getEnabledListenerPackages(this)
            if (!enabledPackages.contains(packageName)) {
                openNotificationAccess()
            }
        }, 150)

        mWallpaper = findViewById(R.id.home_wallpaper)
        mWallpaper?.setFactory(this)
        // Runs only on the first launch, because the flag defaults to true and is then committed
        // as false. It shows the drawable named wallpaper_def and also sets it as the system
        // wallpaper on a separate thread after 100 ms, keeping that write off the main thread.
        if (sharedPreferences.getBoolean("set_paper", true)) {
            sharedPreferences.edit().putBoolean("set_paper", false).commit()
            val id: Int = resources.getIdentifier(
                "wallpaper_def",
                "drawable", packageName
            )
            mWallpaper?.setImageResource(id)

            val handlerThread = HandlerThread("setWall")
            handlerThread.start()
            val handler: Handler = Handler(handlerThread.looper)
            handler.postDelayed(
                {
                    wallpaperManager.setResource(id)
                }, 100)
        }

        // Each wallpaper the shared AppViewModel publishes afterwards replaces the image shown on
        // screen.
        appModel.mWallPaperDrawable.observe(this) {
            mWallpaper?.setImageDrawable(
                it
            )
        }

        // When launched with the action com.valdetra.home, opens the app list, but only if the
        // host fragment implements IGoApps.
        intent?.let {
            if (it.action.equals("com.valdetra.home")) {
                (findHost() as? IGoApps)?.gotoApps()
            }
        }
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            when {
                it.action.equals("com.valdetra.home") -> {
                    (findHost() as? IGoApps)?.gotoApps()
                }

                // A HOME intent that arrives while the activity is already on home goes to the
                // host fragment's back handling, for example to leave a sub-page.
                alreadyOnHome && it.categories?.contains(Intent.CATEGORY_HOME) == true -> {
                    findHost()?.onBackPressed()
                }
            }
        }
    }


    override fun onBackPressed() {
        // The fragment returns true when it handled the back press; if there is no host or it
        // returns false, the default handling runs.
        val back = findHost()?.onBackPressed() ?: false
        if (!back) {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        Log.e("Home", "MainActivity --->>> onPause  this: $this")
        // Cancelling a pending resume stops a quick pause right after a resume from setting the
        // flag to true later; instead the flag becomes false 80 ms after the pause.
        mH.removeCallbacks(resume)
        mH.postDelayed(pause, 80)
        super.onPause()
    }

    override fun onResume() {
        Log.e("Home", "MainActivity --->>> onResume  this: $this")
        mH.removeCallbacks(pause)
        // Setting the flag again is delayed by 200 ms, so a HOME intent delivered right after
        // returning is not treated as "already on home". A flag still true stays so.
        if (!alreadyOnHome) {
            mH.postDelayed(resume, 200)
        }
        super.onResume()
    }

    /**
     * Removes both pending runnables so neither changes the flag once the activity is destroyed.
     */
    override fun onDestroy() {
        mH.removeCallbacks(resume)
        mH.removeCallbacks(pause)
        Log.e("Home", "MainActivity --->>> onDestroy  this: $this")
        super.onDestroy()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Clears the flag as soon as the user navigates away, before the delayed pause runnable
        // would run.
        alreadyOnHome = false
    }

    /**
     * Main-thread handler used to update [alreadyOnHome] with a delay after resume and pause.
     */
    private val mH: Handler by lazy { Handler(Looper.getMainLooper()) }
    private val resume = Runnable { alreadyOnHome = true }

    private val pause = Runnable { alreadyOnHome = false }

    private val ACTION_NOTIFICATION_LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"
    private fun openNotificationAccess() {
        startActivity(Intent(ACTION_NOTIFICATION_LISTENER_SETTINGS))
    }


    /**
     * Builds each of the views the ImageSwitcher flips between: each fills its parent, the image
     * is stretched to fit, and black shows behind any transparent areas.
     */
    override fun makeView(): View {
        return (ImageView(this)).apply {
            setBackgroundColor(Color.BLACK)
            scaleType = ImageView.ScaleType.FIT_XY
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    private fun findHost(): BaseFragment? =
        supportFragmentManager.findFragmentById(R.id.host_fragment) as? BaseFragment

    /**
     * A value of true removes the wallpaper from the layout with GONE, and false shows it again.
     */
    fun hiddeBackground(hidde: Boolean) {
        mWallpaper?.visibility = if (hidde) View.GONE else View.VISIBLE
    }


    /**
     * Opens the wallpaper screen with request code 10001; onActivityResult only passes the result
     * on to super.
     */
    fun startWallpaperActivity() {
        startActivityForResult(
            Intent(
                this,
                WallpaperActivity::class.java
            ), 10001
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Starts as true, so a HOME intent that arrives before the first pause counts as already on
     * home.
     */
    var alreadyOnHome = true

}
