/*
 * Shows a horizontal row with an "AllApps" button first, followed by up to mRecentAppsSize
 * recently used apps. updateRecent builds the list through LauncherUtils.getMostRecentApps and
 * bind rebuilds the row's icons from it. The row refreshes on every resume, and also when the
 * parent fragment's manager signals UPDATE_ACTION. The AllApps button doesn't start an activity;
 * it toggles the slide state of the parent SideFragment.
 */
package com.valdetra.launcher9.apps

import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.LauncherApps
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.valdetra.launcher9.R
import com.valdetra.launcher9.base.SideFragment
import java.util.function.Consumer
import syu.base.BaseFragment

class RecentApps : BaseFragment(R.layout.recent_apps) {

    companion object {
        val UPDATE_ACTION = "update_recent"
    }

    /**
     * This many recent apps are shown. The row gets one extra slot for AllApps.
     */
    private var mRecentAppsSize: Int = 2
    lateinit var mUsageStatsManager: UsageStatsManager
    lateinit var mLauncherApps : LauncherApps
    var mRecentAppsRow : LinearLayout? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mUsageStatsManager =
            requireContext().getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        mLauncherApps = requireContext().getSystemService(LauncherApps::class.java)

        mRecentAppsRow = view.findViewById(R.id.recent_apps_row)

        // The update observer is registered only when this fragment is nested in a parent
        // fragment.
        parentFragment?.let {
            val parentManager = it.parentFragmentManager
            setFragmentManagerObserver(parentManager, UPDATE_ACTION){
                updateRecent()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        updateRecent()
    }

    fun bind(apps: List<AppMetaData>) {
        mRecentAppsRow?.let { row ->

            row.removeAllViews()
            // With size 2, weightSum is 3 and each icon has weight 1, so every icon gets a third
            // of the row. With fewer apps, the remaining share stays empty.
            row.weightSum = (mRecentAppsSize + 1).toFloat()

            val len = apps.size
            for (i in 0 until len) {
                val icon = ImageView(requireContext())
                icon.setImageDrawable(apps[i].mIcon)
                // Each listener reads its own entry apps[i] from the list passed to this bind
                // call.
                icon.setOnClickListener {
                    apps[i].mLaunchCallback?.let { launch ->
                        return@let launch.accept(icon)
                    }
                }

                val size = resources.getDimensionPixelSize(R.dimen.app_item_size)
                val lp = LinearLayout.LayoutParams(size ,
                    size,
                    1f)

                row.addView(icon, lp)
            }
        }
    }

    fun updateRecent() {
        val recentApps = LauncherUtils.getMostRecentApps(requireContext(), mRecentAppsSize)
        // This ComponentName names no installed app. It only gives the AllApps entry an identity.
        val name = ComponentName("allapp", "")
        val icon = resources.getDrawable(R.drawable.allapps)
        val allApps = AppMetaData(
            "AllApps",
            name,
            icon,
            Consumer<View>{
                val parent = parentFragment
                if (parent is SideFragment) {
                    // A null or false value becomes true and true becomes false, so each tap flips
                    // the slide state.
                    parent.mSlideState.postValue(parent.mSlideState.value != true)
                }
            }
        )
        // Inserting at index 0 keeps AllApps first, ahead of the recent apps.
        recentApps.add(0, allApps)
        bind(recentApps)
    }
}
