/*
 * Starts MainActivity as a home activity over apps installed into Robolectric and checks the app
 * page and the hotseat dialog. Each test first clears PipState's app page flag and then starts the
 * activity. The main looper is then idled one second and any activities started during setup are
 * cleared, so nextStartedActivity shows only what the test's own taps cause. Results are read from
 * bound RecyclerView items, from fragments found by tag and from the commonApps list saved in
 * Settings.
 */
package com.valdetra.launcher9

import android.content.ComponentName
import android.content.Intent
import android.content.pm.LauncherApps
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.valdetra.launcher9.style.HotSeatDialog
import com.valdetra.launcher9.utils.PipState
import com.valdetra.launcher9.views.AppIconView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** The app page and the hotseat, from the launcher's start, over apps installed in Robolectric. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppPageTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every use fetches the shadow of the current LauncherApps service.
     */
    private val launcherApps get() = shadowOf(app.getSystemService(LauncherApps::class.java))

    /**
     * Every test starts with the app page flag false, whatever an earlier test left in PipState.
     */
    @Before
    fun reset() = PipState.showAppPage(false)

    /**
     * Advances the main looper clock by one second, running whatever falls due in that time.
     */
    private fun idle() = ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

    /**
     * Defaults to a custom action with the HOME category; hotseatAddsLaunchesAndRemovesApps passes
     * ACTION_MAIN instead.
     */
    private fun start(action: String = "com.valdetra.home"): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(action).addCategory(Intent.CATEGORY_HOME))
            .setup().get().also { idle(); shadowOf(app).clearNextStartedActivities() }

    /**
     * Only works for positions whose view holder is bound; the !! fails the test otherwise.
     */
    private fun RecyclerView.item(i: Int): View = findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * Reads the app_name text of every position, so every position must be bound.
     */
    private fun RecyclerView.names() = (0 until adapter!!.itemCount).map { item(it).findViewById<TextView>(R.id.app_name).text.toString() }

    @Test
    fun appPageListsAppsByName() {
        // A label with styling is not a String: the page still lists it.
        install("com.example.radio", "Radio")
        install("com.example.maps", SpannableString("Maps").apply { setSpan(StyleSpan(Typeface.BOLD), 0, 4, 0) })
        install("com.example.browser", "Browser", system = true)
        val activity = start()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.app_fragment).visibility)
        val page = activity.findViewById<RecyclerView>(R.id.all_apps_recyclerView)
        // The system app Browser is listed too, sorted by name with the others.
        assertEquals(listOf("Browser", "Maps", "Radio"), page.names())
    }

    @Test
    fun pagesHoldEighteenAppsAndFollowInstalls() {
        val tabs = start().findViewById<TabLayout>(R.id.tabLayout)
        // With nothing installed before the start, the page has no tabs.
        assertEquals(0, tabs.tabCount)
        // Eighteen installs, app10 to app27, fill exactly one tab.
        for (i in 10 until 28) install("com.example.app$i", notify = true)
        idle()
        assertEquals(1, tabs.tabCount)
        // The nineteenth app needs a second tab.
        install("com.example.app28", notify = true)
        idle()
        assertEquals(2, tabs.tabCount)
        // Removing it brings the count back to one tab.
        launcherApps.notifyPackageRemoved("com.example.app28")
        idle()
        assertEquals(1, tabs.tabCount)
    }

    @Test
    fun tapLaunchesAndLongPressUninstallsButNotSystemApps() {
        install("com.example.maps", "Maps")
        install("com.example.browser", "Browser", system = true)
        val page = start().findViewById<RecyclerView>(R.id.all_apps_recyclerView)
        // Position 1 is Maps, since Browser sorts before it.
        page.item(1).performClick()
        assertEquals(ComponentName("com.example.maps", "com.example.maps.Main"), shadowOf(app).nextStartedActivity.component)
        page.item(1).performLongClick()
        shadowOf(app).nextStartedActivity.let {
            assertEquals(Intent.ACTION_DELETE, it.action)
            assertEquals("package:com.example.maps", it.dataString)
        }
        // Position 0 is Browser, installed as a system app, so its long press starts nothing.
        page.item(0).performLongClick()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun iconIsDrawnOnItsTile() {
        install("com.example.maps", "Maps")
        val icon = start().findViewById<RecyclerView>(R.id.all_apps_recyclerView).item(0)
            .findViewById<AppIconView>(R.id.app_icon)
        val bitmap = (icon.drawable as BitmapDrawable).bitmap
        // A 96 px icon centred on a 128 px bitmap leaves a 16 px border on each side; x = 4 at
        // mid-height falls in that border.
        assertEquals(128, bitmap.width)
        // The tile (icon_bg) shows at the edge, around the 96 px icon centred on it.
        assertEquals(Color.parseColor("#1565C0"), bitmap.getPixel(4, 64))
    }

    @Test
    fun backClosesTheAppPageThroughAppFragment() {
        val activity = start()
        val host = activity.supportFragmentManager.findFragmentById(R.id.host_fragment)!!
        // Something the app page put on its back stack is popped by AppFragment's own rule.
        host.childFragmentManager.beginTransaction().addToBackStack("inner").commit()
        idle()
        activity.onBackPressed()
        idle()
        assertEquals(0, host.childFragmentManager.backStackEntryCount)
        assertFalse(PipState.showAppPage.value!!)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.app_fragment).visibility)
    }

    @Test
    fun hotseatAddsLaunchesAndRemovesApps() {
        install("com.example.maps", "Maps")
        val activity = start(Intent.ACTION_MAIN)
        val fm = activity.supportFragmentManager
        // A long press on the apps button opens the dialog tagged HotSeat.
        activity.findViewById<View>(R.id.btn_apps).performLongClick()
        idle()
        val hotseat = fm.findFragmentByTag("HotSeat") as HotSeatDialog
        val list = hotseat.mRecentAppsList!!
        // The empty slot opens the app list; the chosen app takes its place and is saved.
        list.item(0).performClick()
        idle()
        (fm.findFragmentByTag("Selection") as DialogFragment).requireView()
            .findViewById<RecyclerView>(R.id.all_apps_list).item(0).performClick()
        idle()
        val maps = ComponentName("com.example.maps", "com.example.maps.Main")
        val empty = ComponentName("-", "-")
        // The saved list holds the chosen app, then an empty slot marked by the ComponentName
        // "-"/"-".
        assertEquals(listOf(maps, empty), Settings(app).commonApps)
        // A long press, confirmed, removes it again.
        list.item(0).performLongClick()
        idle()
        (fm.findFragmentByTag("Confirm") as DialogFragment).requireView().findViewById<View>(R.id.confirm_ok_btn).performClick()
        idle()
        // After removal only the empty slot is saved, and the list shows that single item.
        assertEquals(listOf(empty), Settings(app).commonApps)
        assertEquals(1, list.adapter!!.itemCount)
        // A saved app launches on a tap, and the hotseat closes.
        hotseat.dismiss()
        // The list is saved directly and the dialog reopened, so the new dialog reads it from
        // Settings.
        Settings(app).commonApps = listOf(maps)
        activity.findViewById<View>(R.id.btn_apps).performLongClick()
        idle()
        (fm.findFragmentByTag("HotSeat") as HotSeatDialog).mRecentAppsList!!.item(0).performClick()
        idle()
        assertEquals(maps, shadowOf(app).nextStartedActivity.component)
        assertNull(fm.findFragmentByTag("HotSeat"))
    }
}
