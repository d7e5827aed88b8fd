/*
 * Drives MainActivity under Robolectric on a 1280x720 landscape screen and checks the PiP card on
 * the home page, its app list, the saved list of embedded apps and the touch setting. Before each
 * test, reset() clears the shared PiP state and model flags, calls install for two packages with
 * their titles, and sets the default embedded package through a system property. launch() then
 * builds the activity, runs the main looper and clears started activities, so later asserts see
 * only what the test itself causes. The helpers reach the card through StyleHome's child fragment
 * manager, open the list with its button and find dialogs by tag. They idle the looper after each
 * action so posted work finishes before any assert.
 */
package com.valdetra.launcher9

import android.content.ComponentName
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.valdetra.launcher9.style.StyleEmbeddedWindow
import com.valdetra.launcher9.style.StyleHome
import com.valdetra.launcher9.style.StyleModel
import com.valdetra.launcher9.utils.PipState
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemProperties
import com.valdetra.embed.R as EmbedR

/** The PiP card on the home page (StyleHome's pip_content) and its app list, from the start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PipCardTest {
    /**
     * The Robolectric application; Settings reads through it and shadowOf(app) inspects the
     * activities it was asked to start.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Builds a component whose class is the package plus ".Main", e.g. main("com.example.maps")
     * gives com.example.maps/com.example.maps.Main; saved and started components are compared
     * against these.
     */
    private fun main(pkg: String) = ComponentName(pkg, "$pkg.Main")
    private val maps = main("com.example.maps")
    private val music = main("com.example.music")
    /**
     * What the saved list holds for the add slot, as the asserts show: rows Maps, Music, Add save
     * as listOf(maps, music, empty).
     */
    private val empty = ComponentName("-", "-")

    @Before
    fun reset() {
        // PipState and StyleModel are objects that outlive a single test, so each test resets
        // them: app page off, PiP window showing, overlay hidden.
        PipState.showAppPage(false)
        StyleModel.pipWindowShowing.value = true
        StyleModel.pipOverlayShowing.value = false
        install("com.example.maps", "Maps")
        install("com.example.music", "Music")
        // The card's default app comes from this property; cardShowsTheDefaultAppOrItsMask
        // overrides it with a package that is not installed.
        ShadowSystemProperties.override("persist.launcher.embedded_pkg", "com.example.maps")
    }

    /**
     * Runs main-looper tasks due within the next second, so posted UI work and short delays finish
     * before the next assert.
     */
    private fun idle() = ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

    /**
     * setup() takes the activity through create, start and resume; clearing started activities
     * afterwards keeps a launch made during start from being read by
     * tapOnTheCardGoesToTheAppUnlessTouchIsOff.
     */
    private fun launch(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME))
            .setup().also { idle(); shadowOf(app).clearNextStartedActivities() }

    /**
     * The card is nested: StyleHome sits in the activity's fragment manager and holds the
     * StyleEmbeddedWindow in pip_content; first throws without a StyleHome, and the cast throws if
     * the container holds another fragment.
     */
    private fun MainActivity.card(): StyleEmbeddedWindow {
        val home = supportFragmentManager.fragments.first { it is StyleHome } as StyleHome
        return home.childFragmentManager.findFragmentById(R.id.pip_content) as StyleEmbeddedWindow
    }

    /**
     * The title the card shows, read from embed_task; it is "" when the default app is not
     * installed.
     */
    private fun StyleEmbeddedWindow.shows() = requireView().findViewById<TextView>(EmbedR.id.embed_task).text.toString()

    /** Opens the list with StyleHome's button; the list's rows by title. */
    private fun MainActivity.openList(): RecyclerView {
        findViewById<View>(R.id.pip_apps_button).performClick()
        idle()
        return findViewById(R.id.pip_apps_list)
    }

    /**
     * Only rows the RecyclerView has bound have a view holder, so the !! fails the test for a row
     * that is not laid out.
     */
    private fun RecyclerView.item(i: Int): View = findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * Titles of every row in adapter order, the add slot included, e.g. [Maps, Add] for one saved
     * app.
     */
    private fun RecyclerView.titles() = (0 until adapter!!.itemCount).map { item(it).findViewById<TextView>(R.id.app_title).text.toString() }

    /**
     * Read anew on each call, so it reflects what the UI wrote since the last read.
     */
    private fun saved() = Settings(app).getComponentNames(Settings.KEY_EMBEDDED_APPS_NAME)

    /** A finger down and up at (x, y) of the view. */
    private fun View.touch(x: Float, y: Float) {
        // Both events share one down time and event time and carry meta state 0, so the view gets
        // a tap at one point with no movement.
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        }
        idle()
    }

    /**
     * Width and height are nonzero only after layout, which launch's setup and idle provide.
     */
    private fun View.tapCentre() = touch(width / 2f, height / 2f)

    /**
     * The cast fails the test if no dialog fragment was added under this tag.
     */
    private fun MainActivity.dialog(tag: String) = (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()

    /** A long press on the add slot, then the app at index i of the app list that it opens. */
    private fun MainActivity.add(list: RecyclerView, slot: Int, i: Int) {
        list.item(slot).performLongClick()
        idle()
        // Index i counts in the selection dialog's all_apps_list, not in the PiP list; in
        // listShowsAnAppInTheCardAddsAndRemovesApps, i = 1 picks Music.
        dialog("Selection").findViewById<RecyclerView>(R.id.all_apps_list).item(i).performClick()
        idle()
    }

    @Test
    fun cardShowsTheDefaultAppOrItsMask() {
        fun StyleEmbeddedWindow.mask() = requireView().findViewById<View>(EmbedR.id.face_mask).visibility
        // Without the default app installed the card shows its mask.
        ShadowSystemProperties.override("persist.launcher.embedded_pkg", "com.example.gone")
        launch().get().card().let { assertEquals(View.VISIBLE, it.mask()); assertEquals("", it.shows()) }
        ShadowSystemProperties.override("persist.launcher.embedded_pkg", "com.example.maps")
        // A second launch with an installed default shows its title and hides the mask.
        val card = launch().get().card()
        assertEquals("Maps", card.shows())
        assertEquals(View.GONE, card.mask())
    }

    @Test
    fun listShowsAnAppInTheCardAddsAndRemovesApps() {
        val activity = launch().get()
        val card = activity.card()
        val list = activity.openList()
        // Opening the list shows the card's overlay_window; the list starts with the default app
        // and the add slot.
        assertEquals(View.VISIBLE, card.requireView().findViewById<View>(EmbedR.id.overlay_window).visibility)
        assertEquals(listOf("Maps", "Add"), list.titles())
        // A long press on the add slot opens the app list; the chosen app goes before the slot.
        activity.add(list, 1, 1)
        assertEquals(listOf("Maps", "Music", "Add"), list.titles())
        assertEquals(listOf(maps, music, empty), saved())
        // A tap shows the app in the card and closes the list.
        list.item(1).performClick()
        idle()
        assertEquals("Music", card.shows())
        // Showing an app makes this card the launcher model's pipWindow, and both the overlay flag
        // and the overlay view close.
        assertSame(card, LauncherApplication.me.mLauncherModel.pipWindow)
        assertFalse(StyleModel.pipOverlayShowing.value!!)
        assertEquals(View.GONE, card.requireView().findViewById<View>(EmbedR.id.overlay_window).visibility)
        // A long press on an app other than the default, confirmed, removes it.
        activity.openList()
        list.item(1).performLongClick()
        idle()
        activity.dialog("Confirm").findViewById<View>(R.id.confirm_ok_btn).performClick()
        idle()
        assertEquals(listOf("Maps", "Add"), list.titles())
        assertEquals(listOf(maps, empty), saved())
        // A touch on the overlay beside the list closes it.
        val overlay = card.requireView().findViewById<View>(EmbedR.id.overlay_window)
        // Touches 8 px in from the overlay's bottom-left corner.
        overlay.touch(8f, overlay.height - 8f)
        assertFalse(StyleModel.pipOverlayShowing.value!!)
    }

    @Test
    fun defaultAppIsNotRemovable() {
        // Saved before launch so that the list opens with both; maps is the default from reset's
        // property.
        Settings(app).setComponentNames(Settings.KEY_EMBEDDED_APPS_NAME, listOf(maps, music))
        val activity = launch().get()
        activity.openList().item(0).performLongClick()
        idle()
        // No confirm dialog opens for the default app, and the saved list only gains the add
        // slot's empty entry.
        assertNull(activity.supportFragmentManager.findFragmentByTag("Confirm"))
        assertEquals(listOf(maps, music, empty), saved())
    }

    @Test
    fun listHoldsAtMostFourAppsTheAddSlotTakingTheLast() {
        install("com.example.radio", "Radio")
        install("com.example.phone", "Phone")
        // Four installed apps, then com.example.gone, which is not installed.
        val five = listOf(maps, music, main("com.example.radio"), main("com.example.phone"), main("com.example.gone"))
        Settings(app).setComponentNames(Settings.KEY_EMBEDDED_APPS_NAME, five.take(3))
        val activity = launch().get()
        val list = activity.openList()
        assertEquals(listOf("Maps", "Music", "Radio", "Add"), list.titles())
        // The fourth app takes the add slot.
        activity.add(list, 3, 2)
        assertEquals(listOf("Maps", "Music", "Radio", "Phone"), list.titles())
        // With four apps the add slot is gone, so no empty entry is saved.
        assertEquals(five.take(4), saved())
        // Five saved apps, one of them gone, show as four, and the list is saved again.
        Settings(app).setComponentNames(Settings.KEY_EMBEDDED_APPS_NAME, five)
        // With five saved, a new launch shows four rows, and the uninstalled app is dropped from
        // the saved list.
        assertEquals(4, launch().get().openList().adapter!!.itemCount)
        assertEquals(five.take(4), saved())
    }

    @Test
    fun tapOnTheCardGoesToTheAppUnlessTouchIsOff() {
        launch().get().card().requireView().tapCentre()
        // With embedded_notouch unset, a tap on the card starts no activity.
        assertNull(shadowOf(app).nextStartedActivity)
        ShadowSystemProperties.override("persist.launcher.embedded_notouch", "true")
        launch().get().card().requireView().tapCentre()
        // With the property "true", the same tap starts the default app's main component.
        assertEquals(maps, shadowOf(app).nextStartedActivity.component)
    }

    @Test
    fun focusTellsMainActivityWhetherHomeIsInFront() {
        val controller = launch()
        // windowFocusChanged drives alreadyOnHome both ways on the same activity.
        controller.windowFocusChanged(false)
        assertFalse(controller.get().alreadyOnHome)
        controller.windowFocusChanged(true)
        assertTrue(controller.get().alreadyOnHome)
    }
}
