/*
 * Hosts a ViewPager2 of home pages and an app-fragment container, and shows only one of them at a
 * time. PipState.showAppPage drives the switch: gotoApps and goHome only set that flag, and the
 * observer animates the change. The pager fades while the app fragment slides in over 350 ms. When
 * the fade starts, the active picture-in-picture state is set to the opposite of the app page's
 * visibility. Back presses close the app page or return the pager to its default page.
 */
package com.valdetra.launcher9.style

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valdetra.launcher9.R
import com.valdetra.launcher9.base.HostPagerAdapter
import com.valdetra.launcher9.utils.PipState
import com.valdetra.launcher9.utils.beginSequentTransition
import com.valdetra.launcher9.utils.onStart
import com.valdetra.utils.Utils
import syu.base.BaseFragment
import syu.reflex.ReflexField

class StyleHost : BaseFragment(R.layout.auto_style_host), IGoApps {
    var viewPage: ViewPager2? = null
    var appFragment: View? = null
    /**
     * This is the page shown first and the page restored on back; it is never changed here.
     */
    private var defScreen = 0
    val sharedPreferences: SharedPreferences by lazy {
        requireContext().getSharedPreferences("AppCard", Context.MODE_PRIVATE)
    }
    /**
     * This is read again on every access, and it needs an attached context because the preferences
     * use requireContext.
     */
    val embeddedApp
        get() = sharedPreferences.getString(
            "embedded_app",
            Utils.getPropForString("persist.launcher.embedded_pkg", "com.autonavi.amapauto")
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPage = view.findViewById(R.id.viewPager)
        appFragment = view.findViewById(R.id.app_fragment)
        viewPage?.apply {
            adapter = HostPagerAdapter(requireActivity())
        }
        // Make paging less sensitive: triple the touch slop and raise the minimum fling velocity
        viewPage?.takeIf { resources.getBoolean(R.bool.viewpager_sensitivity_fix) }
            ?.apply {
                (ReflexField(ViewPager2::class.java, "mRecyclerView").getFieldValue(
                    this
                ) as RecyclerView).apply recycler@{
                    ReflexField(RecyclerView::class.java, "mTouchSlop").apply {
                        // A slop of 24 becomes 72; if the value is not an Int, 30 is used, giving
                        // 90.
                        setField(this@recycler, (getFieldValue(this@recycler) as? Int ?: 30) * 3)
                    }

                    ReflexField(
                        RecyclerView::class.java,
                        "mMinFlingVelocity"
                    ).setField(this, 3000)
                }
            }
        // false jumps to the page without animating.
        viewPage?.setCurrentItem(defScreen, false)
        Log.e("Home", "->> onViewCreated $this")
        val group = view as ViewGroup
        PipState.showAppPage.observe(viewLifecycleOwner) {
            // LiveData replays its current value to new observers, and this check stops a
            // transition when the visibility already matches.
            if (appFragment?.isVisible == it) {
                return@observe
            }
            group.beginSequentTransition(!it,{
                fade {
                    viewPage?.let { pager -> addTarget(pager) }
                    onStart {
                        PipState.setActivePip(!it)
                    }
                }
                slide {
                    appFragment?.let { target -> addTarget(target) }
                    duration = 350
                }
            }){
                appFragment?.isVisible = it
                viewPage?.isVisible = !it
            }
        }
    }

    override fun onResume() {
        Log.e("Home", "->> onResume $this")
        super.onResume()
    }

    override fun onBackPressed(): Boolean {
        // The child's back result is ignored and the page closes anyway. The method always returns
        // true, so back is always consumed here.
        if (PipState.showAppPage.value == true) {
            (childFragmentManager.findFragmentById(R.id.app_fragment) as? BaseFragment)?.onBackPressed()
            goHome()
        } else viewPage?.apply {
            if (currentItem != defScreen) setCurrentItem(
                defScreen,
                true
            )
        }
        return true
    }

    override fun onDestroy() {
        Log.e("Home", "->> onDestroy $this")
        // This detaches the HostPagerAdapter from the pager before the fragment is destroyed.
        viewPage?.adapter = null
        super.onDestroy()
    }

    fun goHome() {
        PipState.showAppPage(false)
    }

    override fun gotoApps() {
        PipState.showAppPage(true)
    }
}
