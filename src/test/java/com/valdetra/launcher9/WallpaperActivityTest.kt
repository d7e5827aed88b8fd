/*
 * Robolectric tests for the wallpaper picker, run on a landscape tablet-sized screen. Each test
 * starts the picker through the home activity with picker(), then drives it by clicks. The first
 * test checks the thumbnails and the preview. The second checks that the chosen wallpaper is set
 * and that the picker closes after a change broadcast. The third checks that a name with no
 * drawable sets nothing.
 */
package com.valdetra.launcher9

import android.app.WallpaperManager
import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import android.widget.ImageSwitcher
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
class WallpaperActivityTest {
    /**
     * A getter, so each read asks WallpaperManager for the current instance; Robolectric's shadow
     * records resource wallpapers, which hasResourceWallpaper then checks.
     */
    private val wallpapers get() = WallpaperManager.getInstance(RuntimeEnvironment.getApplication())

    /** The picker as the home page's long press starts it. */
    private fun picker(): WallpaperActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup().get()
        home.startWallpaperActivity()
        // The home activity does not launch anything under Robolectric; the shadow only records
        // the intent, so the picker is built here from that intent.
        val started = shadowOf(home).nextStartedActivity
        // Idling the main looper runs work posted during setup, such as the list's first layout,
        // before the view holders are looked up.
        return Robolectric.buildActivity(WallpaperActivity::class.java, started).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * Robolectric's drawable shadow remembers the resource id a drawable was inflated from, so the
     * test can compare ids instead of bitmaps.
     */
    private fun ImageView.resId() = shadowOf(drawable).createdFromResId

    /**
     * Polls in real time, not looper time, every 20 ms for at most 5 s; on timeout it returns
     * quietly and the caller's assert reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val until = System.nanoTime() + 5_000_000_000
        while (!condition() && System.nanoTime() < until) Thread.sleep(20)
    }

    @Test
    fun listsEachWallpaperAsItsThumbnailAndPreviewsTheTappedOne() {
        val picker = picker()
        val list = picker.findViewById<RecyclerView>(R.id.wallpapers_list)
        val names = picker.resources.getStringArray(R.array.wallpapers)
        assertEquals(names.size, list.adapter!!.itemCount)
        val item = { i: Int -> list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<ImageView>(R.id.small_image) }
        names.forEachIndexed { i, name ->
            val small = picker.resources.getIdentifier("${name}_small", "drawable", picker.packageName)
            // Each item's background must come from the drawable named "<name>_small"; for
            // example, a name wallpaper_01 expects wallpaper_01_small.
            assertEquals(small, shadowOf(item(i).background).createdFromResId)
        }
        // Before any click, the first item counts as selected.
        assertTrue(item(0).isSelected)

        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Runs the click's posted work so that both the preview and the selection state update.
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric's ViewAnimator shadow keeps its own displayed child: the switcher fills the same one.
        val preview = picker.findViewById<ImageSwitcher>(R.id.home_wallpaper).nextView as ImageView
        assertEquals(picker.resources.getIdentifier(names[2], "drawable", picker.packageName), preview.resId())
        assertTrue(item(2).isSelected)
        assertFalse(item(0).isSelected)
    }

    @Test
    fun setsTheChosenWallpaperAndClosesWhenItChanged() {
        val picker = picker()
        val list = picker.findViewById<RecyclerView>(R.id.wallpapers_list)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        picker.findViewById<android.view.View>(R.id.setup_wallpaper).performClick()
        // The wallpaper may be set after performClick returns, so the test waits for the shadow to
        // record it.
        waitFor { wallpapers.hasResourceWallpaper(R.drawable.wallpaper_01) }
        assertTrue(wallpapers.hasResourceWallpaper(R.drawable.wallpaper_01))

        picker.sendBroadcast(Intent(Intent.ACTION_WALLPAPER_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        // The picker does not finish as soon as the broadcast arrives; it finishes only once up to
        // 300 ms of looper time has passed.
        assertFalse(picker.isFinishing)
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertTrue(picker.isFinishing)
    }

    @Test
    fun aNameWithoutDrawableIsNotSet() {
        val picker = picker()
        // Bypasses the list to force a name with no drawable; getIdentifier gives 0 for such a
        // name.
        picker.mWallpaperName.value = "wallpaper_missing"
        picker.findViewById<android.view.View>(R.id.setup_wallpaper).performClick()
        // With nothing to wait for, a fixed sleep gives any set time to happen before the assert
        // checks that no listed wallpaper was set.
        Thread.sleep(200)
        for (name in picker.resources.getStringArray(R.array.wallpapers)) {
            assertFalse(wallpapers.hasResourceWallpaper(picker.resources.getIdentifier(name, "drawable", picker.packageName)))
        }
    }
}
