/*
 * Activity-level ViewPager2 adapter with a single page, which gets a new StyleHome each time it is
 * created.
 */
package com.valdetra.launcher9.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.valdetra.launcher9.style.StyleHome

class HostPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    /**
     * With a size of 1, the pager only asks createFragment for position 0.
     */
    private val pageSize: Int = 1

    override fun getItemCount(): Int = pageSize

    override fun createFragment(position: Int): Fragment = if (position == 0) StyleHome() else StyleHome()

}
