package com.valdetra.launcher9

import android.content.pm.LauncherApps
import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valdetra.launcher9.style.StyleExtra
import com.valdetra.launcher9.style.StyleHome
import com.valdetra.manger.AutoManager.Companion.BT
import com.valdetra.manger.AutoManager.Companion.CAMERA_360
import com.valdetra.manger.AutoManager.Companion.DVR
import com.valdetra.manger.AutoManager.Companion.MAIN
import com.valdetra.manger.AutoManager.Companion.MOBILE_LINK
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystem

/**
 * The device panel (StyleExtra, the last page of the home cards pager in StyleHome's nestedHost),
 * from the launcher's start, with the phone, phone link and 360° camera apps installed (not the
 * dash camera's) and the car stand-in reporting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DevicePanelTest : LauncherRun() {
    @Before
    fun start() {
        // Installed before the launcher starts, so the rows exist from its first listing. The dash
        // camera is left out until the order test installs it.
        install("com.valdetra.bt", "Phone")
        install("com.valdetra.carlink", "Phone link")
        install("com.valdetra.fourcamera2", "360 camera")
        startLauncher()
        // The user pages the home cards to the device panel.
        pager.setCurrentItem(pager.adapter!!.itemCount - 1, false)
        // Without smooth scrolling the pager jumps straight to the last page. The idle lets that
        // page's fragment and views be created.
        idle(500)
    }

    private val pager: ViewPager2
        get() {
            val home = activity.supportFragmentManager.fragments.first { it is StyleHome }
            return home.requireView().findViewById<View>(R.id.nestedHost).findViewById(R.id.viewPager)
        }

    /** The page that the home cards pager shows. */
    private val panel get() = all().filterIsInstance<StyleExtra>().first()

    private val rows get() = panel.requireView().findViewById<RecyclerView>(R.id.recent_msg)

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, and the !! then
     * fails the test.
     */
    private fun row(i: Int) = rows.findViewHolderForAdapterPosition(i)!!.itemView

    private fun titles() = (0 until rows.adapter!!.itemCount).map { row(it).text(R.id.func_name) }

    /** Each row's status, null where it shows none. */
    private fun statuses() = (0 until rows.adapter!!.itemCount).map {
        // A hidden status view reads as null, which is how the link's row shows no status at the
        // start.
        row(it).findViewById<TextView>(R.id.func_msg).takeIf { v -> v.visibility == View.VISIBLE }?.text?.toString()
    }

    @Test
    fun panelListsTheInstalledDeviceAppsWithTheClocksAndARowLaunchesItsApp() {
        assertEquals(listOf("Phone", "Phone link", "360 camera"), titles())
        assertEquals(listOf(R.drawable.icon_style_bt, R.drawable.icon_style_carlink, R.drawable.style_host_360),
            titles().indices.map { shadowOf(row(it).findViewById<ImageView>(R.id.func_icon).drawable).createdFromResId })
        val now = ShadowSystem.currentTimeMillis()
        // Formatted with the same patterns and the shadow clock's time, so the check holds in any
        // default locale.
        assertEquals(listOf(DateFormat.format("MM/dd", now), DateFormat.format("EEEE", now)).map { it.toString() },
            listOf(R.id.date_text, R.id.weekday_text).map { panel.requireView().text(it) })
        // The skin has a divider: the rows are drawn apart with it.
        val divider = (rows.getItemDecorationAt(0) as DividerItemDecoration).drawable!!
        assertEquals(R.drawable.style_device_line, shadowOf(divider).createdFromResId)
        row(1).performClick()
        // Row 1 is the phone link, so its package is the one launched.
        assertEquals("com.valdetra.carlink", shadowOf(activity).nextStartedActivity.component!!.packageName)
    }

    @Test
    fun rowsShowThePhonesTheLinkAndTheCameras() {
        // As the launcher connects the car has reported no phone; no link yet; the camera is off.
        assertEquals(listOf("Disconnected", null, "Disconnected"), statuses())
        report(BT, 7, IntArray(0), "Pixel")
        report(MAIN, MOBILE_LINK, intArrayOf(0x0305))
        report(MAIN, CAMERA_360, intArrayOf(1))
        assertEquals(listOf("Pixel", "Connected", "Connected"), statuses())
        report(MAIN, MOBILE_LINK, intArrayOf(0x0503))
        report(MAIN, CAMERA_360, intArrayOf(0))
        assertEquals(listOf("Pixel", "Disconnected", "Disconnected"), statuses())
        // Several phones: those in a call or connected (HFP state above 1), numbered by their index.
        report(BT, 64, intArrayOf(1))
        // Pixel (index 0, HFP 3) shows as 1 and Galaxy (index 1, HFP 2) as 2, while Tab, at HFP 1,
        // is left out. The list follows the index, not the report order.
        for ((index, mac, name, hfp) in listOf(listOf("1", "A1", "Galaxy", "2"), listOf("0", "B2", "Pixel", "3"), listOf("2", "C3", "Tab", "1"))) {
            report(BT, 6, IntArray(0), index, mac)
            report(BT, 7, IntArray(0), index, name)
            report(BT, 18, intArrayOf(hfp.toInt()), index)
        }
        assertEquals("1 Pixel\n2 Galaxy", statuses()[0])
    }

    @Test
    fun rowsFollowTheInstalledAppsInTheirOrderAndEachStatusStaysOnItsRow() {
        val launcherApps = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LauncherApps::class.java))
        install("com.valdetra.doublecamera", "Dash camera", notify = true)
        idle()
        // The dash camera lands between the link and the 360 camera, not at the end where it was
        // installed last.
        assertEquals(listOf("Phone", "Phone link", "Dash camera", "360 camera"), titles())
        report(MAIN, DVR, intArrayOf(1))
        assertEquals(listOf("Disconnected", null, "Connected", "Disconnected"), statuses())
        launcherApps.notifyPackageRemoved("com.valdetra.bt")
        idle()
        assertEquals(listOf("Phone link", "Dash camera", "360 camera"), titles())
        report(MAIN, DVR, intArrayOf(0))
        // Without the phone's row, the link's status lands on the link's row, now the first.
        report(MAIN, MOBILE_LINK, intArrayOf(5))
        // The DVR status was set back to 0 first, so both camera rows read Disconnected.
        assertEquals(listOf("Connected", "Disconnected", "Disconnected"), statuses())
        report(BT, 7, IntArray(0), "Pixel")
        // A phone name, with no phone row listed, changes no other row.
        assertEquals(listOf("Connected", "Disconnected", "Disconnected"), statuses())
        // An app installed while the panel has no view (the home cards' view is gone) is listed
        // when its view is back.
        val cards = panel.requireParentFragment()
        // Detaching the cards fragment destroys its views, the panel's included. commitNow applies
        // this before the install.
        cards.parentFragmentManager.beginTransaction().detach(cards).commitNow()
        install("com.valdetra.bt", "Phone", notify = true)
        idle()
        // Reattaching recreates the views, and their list includes the Phone installed while
        // detached.
        cards.parentFragmentManager.beginTransaction().attach(cards).commitNow()
        idle()
        assertEquals(listOf("Phone", "Phone link", "Dash camera", "360 camera"), titles())
    }
}
