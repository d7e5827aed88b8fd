/*
 * Hosts the app pages: a ViewPager2 whose page count follows the app list in the view model, with
 * a tab indicator row linked to the pager. initViews must run before collection starts, since the
 * collector writes to mAdapter. Each emitted list becomes a page count for the adapter, which
 * creates one StyleApps page per index. A back press pops the parent back stack and reports the
 * event as handled.
 */
package com.valdetra.launcher9.style.apps

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valdetra.launcher9.R
import com.valdetra.launcher9.utils.collectWithLifecycle
import syu.base.BaseFragment

class AppFragment : BaseFragment(R.layout.fragment_apps) {
    companion object {
        const val NAME = "AppFragment"
    }

    private val vm: AppViewModel by viewModels()

    private lateinit var mViewpager2: ViewPager2
    private lateinit var mTabLayout: TabLayout
    private lateinit var mAdapter: AppPageAdapter

    private fun initViews(root: View) {
        mViewpager2 = root.findViewById(R.id.viewPager2)
        mTabLayout = root.findViewById(R.id.tabLayout)
        mAdapter = AppPageAdapter(this)

        mViewpager2.adapter = mAdapter

        TabLayoutMediator(mTabLayout, mViewpager2, true) { tab: TabLayout.Tab, _ ->
            tab.setCustomView(R.layout.indicator_item)
            tab.customView?.findViewById<ImageView>(R.id.indicator_icon)?.apply {
                setImageResource(R.drawable.selector_indicator)
            }
        }.attach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        vm.apply {
            state.collectWithLifecycle(viewLifecycleOwner) {
                val pageCount = calculatePageCount(it.size)
                mAdapter.submit(pageCount)
            }
        }
    }

    private fun calculatePageCount(appCount: Int): Int {
        // Number of apps shown on one page
        val pageCapacity = 18
        // This is ceiling division: 0 apps give 0 pages, 18 give 1, and 19 give 2.
        return (appCount + pageCapacity - 1) / pageCapacity
    }

    override fun onBackPressed(): Boolean {

        parentFragmentManager.popBackStack()
        return true
    }

}
