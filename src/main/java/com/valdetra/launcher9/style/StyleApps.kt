/*
 * Shows one page of installed apps as a six-column grid and turns a tap on an app into a launch
 * and a long press into an uninstall request. Each page fragment is built through newInstance with
 * its page position. It asks the parent fragment's AppViewModel for COLUMN * ROW apps at that
 * position and rebuilds its adapter from every list that arrives. Each list is sorted
 * alphabetically and then wrapped in AppItem nodes, which bind the name and icon and handle
 * clicks.
 */
package com.valdetra.launcher9.style

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.valdetra.launcher9.R
import com.valdetra.launcher9.apps.AppMetaData
import com.valdetra.launcher9.apps.LauncherUtils
import com.valdetra.launcher9.style.apps.AppViewModel
import com.valdetra.launcher9.utils.collectWithLifecycle
import com.valdetra.launcher9.views.AppIconView
import com.valdetra.utils.ActivityUtils
import com.valdetra.utils.Utils
import java.util.Collections
import syu.base.BaseFragment
import syu.recyclerview.Node
import syu.recyclerview.NodeAdapter
import syu.recyclerview.ViewHolder
import syu.recyclerview.layoutmanager.JGridLayoutManager

class StyleApps : BaseFragment(R.layout.auto_style_host_apps) {

    /**
     * Scoped to the parent fragment, so every StyleApps page hosted by the same parent shares one
     * AppViewModel instance.
     */
    private val vm by viewModels<AppViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    private var mAllAppsView: RecyclerView? = null
    private val mAdapter = NodeAdapter(true)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a sidebar, pad the top by the status bar height
        if(!resources.getBoolean(R.bool.host_has_sidebar)){
            val statusBarHeight = Utils.getPropForInt("sys.lsec.status_bar_height", resources.getDimensionPixelOffset(R.dimen.y100))
            // Only the top padding changes; the other three sides keep their layout values.
            view.setPadding(view.paddingLeft, statusBarHeight, view.paddingRight, view.paddingBottom)
        }
        mAllAppsView = view.findViewById(R.id.all_apps_recyclerView)
        mAllAppsView?.layoutManager = JGridLayoutManager(requireContext(), COLUMN)
        mAllAppsView?.adapter = mAdapter
        val itemAnimator = DefaultItemAnimator()
        itemAnimator.addDuration = 250L
        itemAnimator.removeDuration = 250L
        mAllAppsView?.itemAnimator = itemAnimator
        // Missing arguments default to page 0; each page requests 18 apps, COLUMN 6 times ROW 3.
        val position = requireArguments().getInt(POSITION, 0)
        vm.getApps(position, COLUMN * ROW).collectWithLifecycle(viewLifecycleOwner) {
            onChanged(it)
        }
    }

    fun onChanged(apps: List<AppMetaData>) {
        // Collections.sort reorders the received list in place, so the grid is alphabetical
        // whatever order the apps were emitted in.
        Collections.sort(apps, LauncherUtils.ALPHABETICAL_COMPARATOR)
        // Each emission hands the adapter a whole new node list instead of patching single items.
        mAdapter.replace(
            Node.createNodesWithAdapter(
                apps,
                AppItem::class.java,
                mAdapter,
                this
            )
        )
    }

    inner class AppItem : Node<AppMetaData>() {
        override fun getViewType(): Int {
            return R.layout.app_page_item
        }

        override fun onBindViewHolder(holder: ViewHolder) {
            // Clearing icon and name first keeps a recycled holder from showing the previous app's
            // content when data is null.
            holder.setImageView(R.id.app_icon, null)
            holder.setTextView(R.id.app_name, "")
            val meta = data
            if (meta != null) {
                holder.setTextView(R.id.app_name, meta.mDisplayName)
                val appIcon = holder.findViewById<AppIconView>(R.id.app_icon)
                appIcon?.setIcon(meta.mIcon, meta.componentName)
            }
        }

        override fun onClick(holder: RecyclerView.ViewHolder, position: Int) {
            val meta = data
            if (meta != null) {
                meta.mLaunchCallback?.accept(holder.itemView)
            }
        }

        override fun onLongClick(holder: RecyclerView.ViewHolder, position: Int): Boolean {
            val meta = data
            if (meta != null) {
                // System apps get no uninstall intent, but the long press is still reported as
                // handled by returning true.
                if (!meta.isSystemApp) {
                    val uninstallIntent = Intent(Intent.ACTION_DELETE)
                    uninstallIntent.data = Uri.parse("package:" + meta.componentName.packageName)
                    ActivityUtils.startActivitySafely(requireContext(), uninstallIntent)
                }
                return true
            }
            return super.onLongClick(holder, position)
        }
    }

    companion object {
        const val COLUMN = 6
        const val ROW = 3
        private const val POSITION = "position"
        /**
         * Storing the position in the arguments Bundle lets the framework restore it when the
         * fragment is recreated.
         */
        fun newInstance(position: Int): StyleApps {
            val fragment = StyleApps()
            val bundle = Bundle()
            bundle.putInt(POSITION, position)
            fragment.arguments = bundle
            return fragment
        }
    }
}
