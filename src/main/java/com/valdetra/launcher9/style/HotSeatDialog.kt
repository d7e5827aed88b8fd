/*
 * Shows up to four pinned apps in a small two-column floating grid, placed at a given screen
 * point, with a placeholder slot while fewer than four are pinned. On view creation the saved
 * component list from Settings is turned into app entries by getBestApps and bound as adapter
 * nodes. Tapping an app launches it and closes the dialog. Tapping the placeholder opens a picker,
 * and long-pressing an app asks to remove it. After each change the adapter's children are copied
 * back into mCustomItems and mCommonApps and written to Settings.
 */
package com.valdetra.launcher9.style

import android.content.ComponentName
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.R
import com.valdetra.launcher9.Settings
import com.valdetra.launcher9.apps.AppMetaData
import syu.recyclerview.Node
import syu.recyclerview.NodeAdapter
import syu.recyclerview.ViewHolder
import syu.recyclerview.layoutmanager.JGridLayoutManager

/**
 * x and y are window coordinates in pixels: onStart uses x as the left edge and centres the window
 * vertically on y.
 */
class HotSeatDialog(val x: Int, val y: Int) : DialogFragment(R.layout.auto_style_hotseat_dialog) {

    val mSettings by lazy { Settings(requireContext()) }

    /**
     * Set only by getCommonApps, which onViewCreated calls before reading it; any earlier access
     * throws.
     */
    lateinit var mCustomItems: MutableList<AppMetaData>

    // Placeholder slot; clicking it opens the app picker
    val emptyItem by lazy { AppMetaData("NULL", ComponentName("-","-"), resources.getDrawable(R.drawable.icon_style_empty)) }

    var mRecentAppsList: RecyclerView? = null

    var mAdapter = NodeAdapter(true)

    /**
     * A separate mutable copy of the saved list, so clearing and refilling it changes Settings
     * only when it is assigned back.
     */
    val mCommonApps by lazy { arrayListOf<ComponentName>().apply { addAll(mSettings.commonApps) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRecentAppsList = requireView().findViewById(R.id.recent_apps_list)
        mRecentAppsList?.layoutManager = JGridLayoutManager(requireContext(), 2)
        mRecentAppsList?.adapter = mAdapter
        // Must run before the next two lines, because it initialises mCustomItems.
        getCommonApps()
        Log.e("Home", "-------onViewCreated size: ${mCustomItems.size}")
        mAdapter.replace(Node.createNodesWithAdapter(mCustomItems, CustomItem::class.java, mAdapter, this))
    }

    override fun onStart() {
        dialog?.let { dialog ->
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setDimAmount(0f)
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            val window = dialog.window!!
            val params = window.attributes
            val width = resources.getDimension(R.dimen.auto_style_host_dock_recent_width)
            Log.e("Home", "-------width: $width   x: $x  y: $y")
            // Anchor the dialog at the given point, vertically centered on it
            params.apply {
                this.gravity = Gravity.TOP or Gravity.LEFT
                this.x = this@HotSeatDialog.x
                // For example, a 200 px dimension with y = 500 gives a top of 400, so the 200 px
                // tall window spans 400 to 600.
                this.y = (this@HotSeatDialog.y - width/2).toInt()
            }
            dialog.window!!.attributes = params
            // The width gets 10 extra pixels and the height equals the dimension.
            dialog.window!!.setLayout(width.toInt() + 10, width.toInt())
        }
        super.onStart()
    }

    private fun getCommonApps() {
        mCustomItems = LauncherApplication.me.mLauncherModel.getBestApps(requireContext(), mCommonApps)
        // Four or more resolved apps get no placeholder.
        if (mCustomItems.size < 4) mCustomItems.add(emptyItem)
        // With three saved apps plus the placeholder, the sizes are 4 and 3, so the list is saved
        // again with the placeholder's component included.
        if (mCustomItems.size != mCommonApps.size) {
            mCommonApps.clear()
            mCustomItems.map { mCommonApps.add(it.componentName) }
            mSettings.commonApps = mCommonApps
        }
    }

    inner class CustomItem : Node<AppMetaData>() {
        override fun getViewType() = R.layout.recent_app_item

        override fun onBindViewHolder(holder: ViewHolder) {
            holder.setImageView(R.id.app_icon, null)
            data?.let {
                holder.setImageView(R.id.app_icon, it.mIcon)
            }
        }

        override fun onClick(holder: RecyclerView.ViewHolder, position: Int) {
            data?.let { item ->
                if (item.mDisplayName == "NULL") {
                    AppSelectionDialog({
                        // Choosing an app that is already pinned changes nothing.
                        if (mCommonApps.contains(it.componentName)) return@AppSelectionDialog
                        // With two apps and the placeholder at 2, the new app goes in at 2 and the
                        // placeholder moves to 3. Once four nodes exist, the placeholder is
                        // removed and replaced instead.
                        if (mAdapter.size() == 4) mAdapter.remove(position)
                        mAdapter.add(position, Node.createNode(this@HotSeatDialog, it, CustomItem::class.java, mAdapter.mData))
                        mCustomItems.clear()
                        // Rebuilt from the adapter so the saved order matches the grid order.
                        mAdapter.mData.children.forEach {node ->
                            if (node.data is AppMetaData) {
                                mCustomItems.add(node.data as AppMetaData)
                            }
                        }
                        mCommonApps.clear()
                        mCustomItems.map { app -> mCommonApps.add(app.componentName) }
                        mSettings.commonApps = mCommonApps
                    }).show(requireActivity().supportFragmentManager, "Selection")
                } else {
                    item.mLaunchCallback?.accept(holder.itemView)
                    this@HotSeatDialog.dismiss()
                }
            }
        }

        override fun onLongClick(holder: RecyclerView.ViewHolder, position: Int): Boolean {
            data?.let { item ->
                if (item.mDisplayName == "NULL") return true
                val emptyNode = mAdapter.findNode(emptyItem)
                // Read before the dialog opens; -1 means the grid has no placeholder.
                val emptyPos = emptyNode?.let { mAdapter.mData.indexOf(it) } ?: -1
                    ConfirmDialog { success ->
                        if (success) {
                            mAdapter.remove(position)
                            // Removing an app from a full grid of four apps appends a placeholder
                            // at the end, so the grid can be refilled.
                            if (mAdapter.size() < 4 && emptyPos < 0) mAdapter.add(Node.createNode(this@HotSeatDialog, emptyItem, CustomItem::class.java, mAdapter.mData))
                            mCustomItems.clear()
                            mAdapter.mData.children.forEach { node ->
                                if (node.data is AppMetaData) {
                                    mCustomItems.add(node.data as AppMetaData)
                                }
                            }
                            mCommonApps.clear()
                            mCustomItems.map { app -> mCommonApps.add(app.componentName) }
                            mSettings.commonApps = mCommonApps
                        }
                    }.show(requireActivity().supportFragmentManager, "Confirm")
            }
            // Always consumes the long press, so it does not also count as a click.
            return true
        }
    }
}
