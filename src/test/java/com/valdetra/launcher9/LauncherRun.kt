package com.valdetra.launcher9

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.valdetra.launcher9.utils.PipState
import com.valdetra.manger.AutoManager
import java.util.concurrent.TimeUnit
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** The fragments that fm shows, all fragment managers deep (the pagers' pages share tags). */
fun fragmentsIn(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragmentsIn(it.childFragmentManager) }

/**
 * What the screens' tests share: the launcher started as Android does for a HOME intent, the car
 * stand-in's reports, and the commands the car was sent.
 */
abstract class LauncherRun {
    protected val app get() = RuntimeEnvironment.getApplication()
    protected lateinit var launcher: ActivityController<MainActivity>
    protected val activity get() = launcher.get()
    /**
     * A getter, so every use asks AutoManager.requestInstance() again.
     */
    protected val car get() = AutoManager.requestInstance()

    /** Starts the launcher on its home page (the app page closed, the PiP window active) and lets it settle. */
    protected fun startLauncher() {
        // The PiP state is process-wide and outlives earlier tests, so it is reset before the
        // activity is built, not after.
        PipState.showAppPage(false)
        PipState.setActivePip(true)
        launcher = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup()
        // 500 ms lets the start's posted work run; its log and started activities are then dropped
        // so tests see only their own.
        idle(500)
        ShadowLog.clear()
        shadowOf(activity).clearNextStartedActivities()
    }

    /** The screens stop observing the process-wide models and media session data. */
    @After
    fun closeLauncher() {
        // Skipped when a test never started the launcher or already destroyed it, since a
        // destroyed activity cannot be paused again.
        if (::launcher.isInitialized && !activity.isDestroyed) launcher.pause().stop().destroy()
    }

    protected fun all(fm: FragmentManager = activity.supportFragmentManager) = fragmentsIn(fm)

    protected fun idle(ms: Long = 0) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /** The car reports a message of a module, and the launcher takes it. */
    protected fun report(module: Int, code: Int, ints: IntArray, vararg strs: String) {
        car.moduleManager.post(module, code, ints, *strs)
        // 500 ms lets the launcher handle the message and any delayed view updates before a test
        // asserts.
        idle(500)
    }

    /**
     * The ints-only form: the message carries no strings.
     */
    protected fun report(module: Int, code: Int, vararg ints: Int) = report(module, code, ints)

    /** The commands the car was sent (its log). */
    protected fun commands() = ShadowLog.getLogsForTag("AutoManager").map { it.msg }

    protected fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    protected fun View.shown(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId

    /**
     * Throws ClassCastException when the image holds anything but a BitmapDrawable.
     */
    protected fun View.cover(id: Int) = (findViewById<ImageView>(id).drawable as BitmapDrawable).bitmap
}
