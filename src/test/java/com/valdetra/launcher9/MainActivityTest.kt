/*
 * Drives MainActivity under Robolectric. Each test builds a fresh activity from a HOME intent, or
 * from the app page's own action, and runs the main looper. reset() first restores the PiP and
 * style LiveData, because that state lives in process-wide objects and outlives any single
 * activity. Assertions read views, the fragments under host_fragment, the shadow's started
 * activities, and the AutoManager log tag. Delayed work is reached by advancing looper time; work
 * on other threads is reached by polling real time.
 */
package com.valdetra.launcher9

import android.app.NotificationManager
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valdetra.launcher.media.MediaManager
import com.valdetra.launcher9.style.StyleHome
import com.valdetra.launcher9.style.StyleHost
import com.valdetra.launcher9.style.StyleModel
import com.valdetra.launcher9.utils.PipState
import com.valdetra.launcher9.views.ImageDigitalClock
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemProperties
import syu.reflex.ReflexField

/**
 * With mdpi at 1280x720 dp landscape, one dp is one pixel, so pixel sizes in the assertions equal
 * dp sizes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
class MainActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * This is the intent the system uses to start a home activity.
     */
    private val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)

    /**
     * Runs before every test, because these values survive from one test's activity to the next.
     */
    @Before
    fun reset() {
        PipState.showAppPage(false)
        PipState.setActivePip(true)
        StyleModel.pipWindowShowing.value = true
        StyleModel.pipOverlayShowing.value = false
    }

    /**
     * setup() takes the activity to resumed and visible, and idle() then runs the tasks that start
     * posted. Each call makes another activity, and earlier ones stay alive.
     */
    private fun start(intent: Intent = home): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }

    /**
     * Runs only tasks that are already due. Delayed tasks need ShadowLooper.idleMainLooper with a
     * duration.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The cast fails if host_fragment holds no fragment or one of another type.
     */
    private fun MainActivity.host() = supportFragmentManager.findFragmentById(R.id.host_fragment) as StyleHost

    /**
     * first throws if no top-level fragment is a StyleHome.
     */
    private fun MainActivity.styleHome() = supportFragmentManager.fragments.first { it is StyleHome } as StyleHome

    private fun MainActivity.appPageShown(): Boolean {
        val page = findViewById<View>(R.id.app_fragment).visibility == View.VISIBLE
        // The app page and the pager must always be in opposite states, so every call also checks
        // that rule.
        assertEquals(page, findViewById<View>(R.id.viewPager).visibility != View.VISIBLE)
        return page
    }

    /** The image last handed to the wallpaper switcher (Robolectric's ViewAnimator shadow keeps
     *  its own displayed child, so the switcher always fills the same child). */
    private fun MainActivity.wallpaperPixel() =
        ((mWallpaper!!.nextView as ImageView).drawable as BitmapDrawable).bitmap.getPixel(0, 0)

    /**
     * This is the drawable resource id that Robolectric recorded for the image.
     */
    private fun shown(view: View) = shadowOf((view as ImageView).drawable).createdFromResId

    @Test
    fun homeShowsStyleHomeWithTickingClock() {
        val activity = start().get()
        val pager = activity.host().requireView().findViewById<ViewPager2>(R.id.viewPager)
        // The host's pager holds a single page.
        assertEquals(1, pager.adapter!!.itemCount)
        val page = activity.styleHome().requireView()
        for (id in listOf(R.id.btn_navi, R.id.btn_music, R.id.btn_setting, R.id.btn_apps, R.id.pip_app_card, R.id.digital_clock_week)) {
            // isShown needs the view and every ancestor to be visible, not just the view itself.
            assertTrue(page.findViewById<View>(id).isShown)
        }
        // digits[n] is the drawable for the digit n.
        val digits = intArrayOf(R.drawable.num00, R.drawable.num01, R.drawable.num02, R.drawable.num03, R.drawable.num04,
            R.drawable.num05, R.drawable.num06, R.drawable.num07, R.drawable.num08, R.drawable.num09)
        fun clockShows(): List<Int> = (0 until 4).map {
            // The first four children of digital_clock are the hour tens, hour units, minute tens
            // and minute units.
            shadowOf(page.findViewById<android.view.ViewGroup>(R.id.digital_clock).getChildAt(it).background).createdFromResId
        }
        fun now(): List<Int> = Calendar.getInstance().let {
            val h = it.get(Calendar.HOUR_OF_DAY); val m = it.get(Calendar.MINUTE)
            // For example, at 14:07 h is 14 and m is 7, giving digits[1], digits[4], digits[0] and
            // digits[7].
            listOf(digits[h / 10], digits[h % 10], digits[m / 10], digits[m % 10])
        }
        assertEquals(now(), clockShows())
        // Sixty-one seconds of looper time passes at least one minute change, and the digits must
        // still equal now() afterwards.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        assertEquals(now(), clockShows())
        // A clock made in code shows the time as well once it is on the screen.
        val clock = ImageDigitalClock(activity)
        (page as android.view.ViewGroup).addView(clock)
        // This is checked right after addView, with no looper run, so the clock draws the time as
        // soon as it is attached.
        assertEquals(now(), (0 until 4).map { shadowOf(clock.getChildAt(it).background).createdFromResId })
    }

    @Test
    fun firstRunOnlySetsTheDefaultWallpaper() {
        val wallpapers = WallpaperManager.getInstance(app)
        val first = start().get()
        // On the first run, the switcher shows the bundled default instead of the system
        // wallpaper.
        assertEquals(R.drawable.wallpaper_def, shown(first.mWallpaper!!.nextView))
        // The flag reads true when it is absent, so false here means the first-run work is
        // recorded as done.
        assertFalse(app.getSharedPreferences("CarLauncher", Context.MODE_PRIVATE).getBoolean("set_paper", true))
        // The system wallpaper is set on its own thread, 100 ms later.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // Polls for up to 5 s of real time (5_000_000_000 ns), because the other thread is not
        // driven by the looper.
        val until = System.nanoTime() + 5_000_000_000
        while (!wallpapers.hasResourceWallpaper(R.drawable.wallpaper_def) && System.nanoTime() < until) Thread.sleep(20)
        assertTrue(wallpapers.hasResourceWallpaper(R.drawable.wallpaper_def))

        // A later start keeps the system's wallpaper and follows its changes.
        val current = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        wallpapers.setBitmap(current)
        // The broadcast goes out before the second start, which must read the current system
        // bitmap itself.
        app.sendBroadcast(Intent(Intent.ACTION_WALLPAPER_CHANGED))
        val later = start().get()
        // Blue shows that a later start uses the system wallpaper and not the default.
        assertEquals(Color.BLUE, later.wallpaperPixel())

        wallpapers.setBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
        app.sendBroadcast(Intent(Intent.ACTION_WALLPAPER_CHANGED))
        idle()
        // Red after only a broadcast and an idle shows that the live activity reacts to
        // WALLPAPER_CHANGED.
        assertEquals(Color.RED, later.wallpaperPixel())
    }

    @Test
    fun notificationAccessIsGrantedElseItsSettingsOpen() {
        val listener = ComponentName(app, MediaManager::class.java)
        val notifications = app.getSystemService(NotificationManager::class.java)
        val activity = start().get()
        // The grant is recorded through NotificationManager, but the listener is still missing
        // from the secure setting. So 150 ms later, the listener settings screen is started.
        assertTrue(notifications.isNotificationListenerAccessGranted(listener))
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS)
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
            shadowOf(activity).nextStartedActivity.action)

        // The setting holds the component in its flattened package/class form.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", listener.flattenToString())
        val granted = start().get()
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS)
        // No started activity means that a listener present in the setting stops the prompt.
        assertNull(shadowOf(granted).nextStartedActivity)
    }

    @Test
    fun homeActionOpensTheAppPageAndBackOrHomeClosesIt() {
        // Starting with this action opens the app page at once, without any tap.
        val controller = start(Intent("com.valdetra.home"))
        val activity = controller.get()
        assertTrue(activity.appPageShown())
        // The pager fades out first: PiP stops being active as the transition starts.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // Within 100 ms, PiP is no longer active.
        assertFalse(PipState.activePipState.value!!)
        activity.onBackPressed()
        assertFalse(activity.appPageShown())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // After a second, closing the page has made PiP active again.
        assertTrue(PipState.activePipState.value!!)
        // Back with the page closed keeps the launcher on its first page.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        // The pager stays on its first item and the activity does not finish.
        assertEquals(0, activity.host().viewPage!!.currentItem)

        controller.newIntent(Intent("com.valdetra.home"))
        assertTrue(activity.appPageShown())
        // A HOME intent delivered to the running activity closes the page again.
        controller.newIntent(home)
        assertFalse(activity.appPageShown())
    }

    @Test
    fun homeButtons() {
        // Only entries logged from here on are compared. The exact list shows that starting the
        // launcher logs nothing under this tag.
        ShadowLog.clear()
        val activity = start().get()
        val page = activity.styleHome().requireView()
        page.findViewById<View>(R.id.btn_navi).performClick()
        page.findViewById<View>(R.id.btn_music).performClick()
        page.findViewById<View>(R.id.btn_setting).performClick()
        // One command per button, in tap order: navi, then music, then settings.
        assertEquals(listOf("navi", "command 0 133 589", "command 0 133 557"),
            ShadowLog.getLogsForTag("AutoManager").map { it.msg })
        page.findViewById<View>(R.id.btn_apps).performClick()
        assertTrue(activity.appPageShown())

        // A long press on the page background opens the wallpaper picker.
        page.performLongClick()
        assertEquals(ComponentName(app, WallpaperActivity::class.java), shadowOf(activity).nextStartedActivity.component)
    }

    @Test
    fun pipButtonOpensTheWindowThenTogglesTheOverlay() {
        // With the window hidden, the first tap only shows the window and leaves the overlay
        // closed.
        StyleModel.pipWindowShowing.value = false
        val home = start().get().styleHome()
        val button = home.requireView().findViewById<ImageView>(R.id.pip_apps_button)
        button.performClick()
        idle()
        assertTrue(StyleModel.pipWindowShowing.value!!)
        assertFalse(StyleModel.pipOverlayShowing.value!!)
        button.performClick()
        idle()
        assertTrue(StyleModel.pipOverlayShowing.value!!)
        // The button's icon switches to its expanded form while the overlay is open.
        assertEquals(R.drawable.icon_style_pip_apps_expanded, shown(button))
        // With the overlay open a tap beside the button closes it.
        home.requireView().performClick()
        idle()
        assertFalse(StyleModel.pipOverlayShowing.value!!)
        assertEquals(R.drawable.icon_style_pip_apps, shown(button))
    }

    @Test
    fun activePipCapsTheHomePageAndTheStatusBarPadsIt() {
        // The status bar height comes from this system property, so the page's top padding should
        // be exactly 42.
        ShadowSystemProperties.override("sys.lsec.status_bar_height", "42")
        val home = start().get().styleHome()
        assertEquals(42, home.requireView().paddingTop)
        assertEquals(Lifecycle.State.RESUMED, home.lifecycle.currentState)
        PipState.setActivePip(false)
        idle()
        // When PiP goes inactive, StyleHome is capped at STARTED. It returns to RESUMED once PiP
        // is active again.
        assertEquals(Lifecycle.State.STARTED, home.lifecycle.currentState)
        PipState.setActivePip(true)
        idle()
        assertEquals(Lifecycle.State.RESUMED, home.lifecycle.currentState)
    }

    @Test
    fun pagerIsMadeLessSensitive() {
        val pager = start().get().host().viewPage!!
        // ViewPager2 keeps its RecyclerView private, so it and its touch fields are read by
        // reflection.
        val recycler = ReflexField(ViewPager2::class.java, "mRecyclerView").getFieldValue(pager) as RecyclerView
        val slop = android.view.ViewConfiguration.get(app).scaledPagingTouchSlop
        // The touch slop is three times the paging slop: a paging slop of 16 px would have to read
        // 48.
        assertEquals(slop * 3, ReflexField(RecyclerView::class.java, "mTouchSlop").getFieldValue(recycler))
        assertEquals(3000, ReflexField(RecyclerView::class.java, "mMinFlingVelocity").getFieldValue(recycler))
    }
}
