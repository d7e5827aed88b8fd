package com.valdetra.launcher9.apps

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.R
import com.valdetra.launcher9.Settings
import com.valdetra.launcher9.style.apps.AppViewModel
import com.valdetra.launcher9.utils.collectWithLifecycle
import syu.base.BaseFragment
import syu.recyclerview.Node
import syu.recyclerview.NodeAdapter
import syu.recyclerview.layoutmanager.JGridLayoutManager

/**
 * The classic home's apps (its last page, and the side panel's all_apps): the common apps, which
 * the hotseat keeps, above all apps; a tap launches the app.
 */
class ApplicationsCenter : BaseFragment(R.layout.car_apps_layout) {
    private val vm: AppViewModel by viewModels()
    private val commonAdapter = NodeAdapter()
    private val allAdapter = NodeAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        grid(view.findViewById(R.id.common_apps_recyclerView), commonAdapter)
        grid(view.findViewById(R.id.all_apps_recyclerView), allAdapter)
        // All apps follow the view model's list as it changes.
        vm.state.collectWithLifecycle(viewLifecycleOwner) { show(allAdapter, it) }
    }

    /** The common apps are read again each time, as the hotseat may have changed them. */
    override fun onResume() {
        super.onResume()
        val context = requireContext()
        // A new Settings reads the saved list as it stands now, so a change in the hotseat shows
        // on return here.
        show(commonAdapter, LauncherApplication.me.mLauncherModel.getBestApps(context, Settings(context).commonApps))
    }

    private fun grid(list: RecyclerView, adapter: NodeAdapter) {
        // Four apps to a row in both lists.
        list.layoutManager = JGridLayoutManager(list.context, 4)
        list.adapter = adapter
    }

    /**
     * Both lists use the same row type, and each call replaces the adapter's whole list.
     */
    private fun show(adapter: NodeAdapter, apps: List<AppMetaData>) =
        adapter.replace(Node.createNodesWithAdapter(apps, RecentAppItem::class.java, adapter))
}
