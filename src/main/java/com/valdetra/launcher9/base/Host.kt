package com.valdetra.launcher9.base

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.valdetra.launcher9.R
import com.valdetra.launcher9.apps.ApplicationsCenter

import syu.base.BaseFragment

class Host : BaseFragment(R.layout.auto_host) {

    class PagerAdapter(
        val mFragments: List<Fragment>,
        fragment: Fragment
    ) :
        FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = mFragments.size
        override fun createFragment(position: Int): Fragment = mFragments.get(position)

    }

    var viewPage: ViewPager2? = null

    /**
     * Order sets page positions: 0 negative screen, 1 car launcher, 2 applications.
     */
    val mFragments: MutableList<Fragment> = mutableListOf<Fragment>(
        Fragment(R.layout.one_negative_screen), Fragment(R.layout.car_launcher_01),
        ApplicationsCenter()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPage = view.findViewById(R.id.viewpage)
        if (viewPage != null) {
            // The pager keeps these instances, so the list must not be changed after this point. They
            // are this host's children, so they go and come back with its view.
            viewPage!!.setAdapter(PagerAdapter(mFragments, this))
        }
        if (viewPage != null) {
            // Opens on the middle page without animation, leaving one page on each side.
            viewPage!!.setCurrentItem(1, false)
        }
    }
}
