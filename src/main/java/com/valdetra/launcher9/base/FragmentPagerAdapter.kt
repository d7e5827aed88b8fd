/*
 * ViewPager2 adapter over a given fragment list that hands back the list's own instances by
 * position instead of building new ones.
 */
package com.valdetra.launcher9.base

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentPagerAdapter(
    private val mFragments: List<Fragment>, fragment: Fragment
) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = mFragments.size
    override fun createFragment(position: Int): Fragment {
        return mFragments.get(position)
    }

    /**
     * Gives null for an index outside 0 until size, such as -1 or size, where createFragment would
     * throw.
     */
    fun getFragment(index: Int): Fragment? {
        return if (index < 0 || index >= mFragments.size) null else mFragments.get(index)
    }

}
