/*
 * Supplies ViewPager2 with a settable number of StyleApps pages, each built from its position.
 */
package com.valdetra.launcher9.style.apps

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valdetra.launcher9.style.StyleApps

open class AppPageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private var pageCount = 0
    override fun getItemCount() = pageCount

    override fun createFragment(position: Int): Fragment {
        return StyleApps.newInstance(position)
    }

    fun submit(pageCount: Int) {
        // An unchanged count returns early, so repeated equal counts never call
        // notifyDataSetChanged.
        if (this.pageCount == pageCount) return
        this.pageCount = pageCount
        notifyDataSetChanged()

    }
}
