/*
 * Shows three pages in a ViewPager2, forwards the pager's scroll callbacks to a JIndicator, and
 * can step through the pages on a timer. A Boolean LiveData on the app view model turns timed
 * paging on or off. Its observer is attached in onResume and detached in onPause, where any
 * pending step is also cancelled. Each step, and each postponement after a touch reported by the
 * NestedHost, is posted on one main-thread handler after removing any earlier post, so at most one
 * step is pending.
 */
package com.valdetra.launcher9.style

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.valdetra.launcher9.AppViewModel
import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.R
import com.valdetra.launcher9.base.FragmentPagerAdapter
import com.valdetra.launcher9.style.media.StyleContainer
import com.valdetra.launcher9.views.JIndicator
import qin.widgets.NestedHost
import syu.base.BaseFragment

class StyleInfo : BaseFragment(R.layout.auto_style_host_carinfo), NestedHost.OnTouchEventHandler {

    val appModel: AppViewModel by lazy {
        LauncherApplication.me.getViewModelProvider()[AppViewModel::class.java]
    }

    var mIndicator: JIndicator? = null
    /**
     * The list order is the page order used by the adapter, the indicator's item count and the
     * auto pager's end checks.
     */
    val mFragments: MutableList<Fragment> = mutableListOf(
        StyleCurrentTrip(),
        StyleHistoryTrip(),
        StyleContainer(),
    )
    var viewPage: ViewPager2? = null
    var mScrollHost: NestedHost? = null
    val mHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Direction of the next auto step, either 1 or -1; it flips only when the pager sits on the
     * first or last page.
     */
    var step = 1

    // Pages back and forth between the first and last page while auto paging is on
    val autoPager: Runnable = object : Runnable {
        override fun run() {
            mHandler.removeCallbacks(this)
            if (!isAutoPage) return
            viewPage?.let {
                val current = it.currentItem
                if (current == 0) {
                    step = 1
                } else if (current == mFragments.size - 1) {
                    step = -1
                }
                // With three pages the sequence is 0, 1, 2, 1, 0, 1. Because step turns at both
                // ends, current plus step stays in range and the modulo never wraps.
                it.setCurrentItem((current + step) % mFragments.size, true)
                mHandler.postDelayed(this, 5 * 1000)
            }
        }
    }

    var isAutoPage = false
    val observer = Observer<Boolean> { enabled ->
        isAutoPage = enabled
        // Cancelling first means a repeated true value restarts the five-second wait instead of
        // queuing a second step.
        mHandler.removeCallbacks(autoPager)
        if (enabled) {
            mHandler.postDelayed(autoPager, 5 * 1000)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mIndicator = view.findViewById(R.id.indicator)
        mScrollHost = view.findViewById(R.id.style_info_scroll_host)
        viewPage = view.findViewById(R.id.viewPager)
        val adapter = FragmentPagerAdapter(mFragments, this)
        viewPage?.adapter = adapter
        mIndicator?.setItemCount(adapter.itemCount)
        viewPage?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                mIndicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                mIndicator?.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                mIndicator?.onPageScrollStateChanged(state)
                Log.e("Info", "--------------->>> onPageScrollStateChanged $state")
            }
        })
    }

    override fun onResume() {
        // Observing only between onResume and onPause limits timed paging to the resumed state.
        // Any current value delivered here arms the first step.
        appModel.mTripAutoPager.observe(viewLifecycleOwner, observer)
        super.onResume()
        mScrollHost?.setMOnTouchEventHandler(this)
    }

    override fun onPause() {
        mScrollHost?.setMOnTouchEventHandler(null)
        mHandler.removeCallbacks(autoPager)
        appModel.mTripAutoPager.removeObserver(observer)
        super.onPause()
    }

    override fun onDestroy() {
        viewPage?.adapter = null
        super.onDestroy()
    }

    // A touch postpones auto paging for a longer while
    override fun onHandleTouchEvent(e: MotionEvent): Boolean {
        mHandler.removeCallbacks(autoPager)
        if (isAutoPage) {
            mHandler.postDelayed(autoPager, 15 * 1000)
        }
        // Returning false leaves the touch unconsumed.
        return false
    }
}
