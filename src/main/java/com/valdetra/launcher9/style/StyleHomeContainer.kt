/*
 * Puts three pages into the view pager, in this order: the dashboard, StyleInfo and StyleExtra.
 */
package com.valdetra.launcher9.style

import android.os.Bundle
import android.view.View
import com.valdetra.launcher9.R
import com.valdetra.launcher9.base.FragmentPagerAdapter
import com.valdetra.launcher9.databinding.AutoStyleHostHomeContainerBinding
import com.valdetra.launcher9.utils.binding
import syu.base.BaseFragment

/** StyleHome's home cards (its nestedHost): the driving dashboard and the car's pages, in a pager. */
class StyleHomeContainer : BaseFragment(R.layout.auto_style_host_home_container) {
    private val binding by binding(AutoStyleHostHomeContainerBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // New page instances are made each time the view is created.
        binding.viewPager.adapter = FragmentPagerAdapter(listOf(NegativeScreen(), StyleInfo(), StyleExtra()), this)
    }
}
