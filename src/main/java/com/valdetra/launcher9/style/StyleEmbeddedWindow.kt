/*
 * Hosts an embedded app window and an overlay list of apps that can be sent into the PiP window,
 * keeping the chosen list in Settings. onViewCreated loads the list through getEmbeddedApps and
 * then observes StyleModel.pipOverlayShowing, which opens or closes the overlay.
 * expandAvailableApps builds the RecyclerView the first time it runs. PipItem nodes bind each row,
 * launch an app on click, and add or remove apps on long click. mPipItems (the rows) and mPipApps
 * (the saved names) are rebuilt together and saved after every change.
 */
package com.valdetra.launcher9.style

import android.content.ComponentName
import android.content.Intent
import android.content.pm.LauncherApps
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.valdetra.embed.EmbeddedWindow
import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.LauncherConstant
import com.valdetra.launcher9.LauncherModel
import com.valdetra.launcher9.MainActivity
import com.valdetra.launcher9.R
import com.valdetra.launcher9.Settings
import com.valdetra.launcher9.apps.AppMetaData
import com.valdetra.launcher9.apps.LauncherUtils
import com.valdetra.utils.ActivityUtils
import com.valdetra.utils.Utils

import qin.skin.SkinCore
import qin.skin.item.attr.base.DrawableSkinAttr

import syu.base.PipWindow
import syu.recyclerview.Node
import syu.recyclerview.NodeAdapter
import syu.recyclerview.NodeDiffAdapter
import syu.recyclerview.ViewHolder
import syu.recyclerview.layoutmanager.JLinearLayoutManager

class StyleEmbeddedWindow : EmbeddedWindow() {
    private var pipAppsRecyclerView: RecyclerView? = null
    /**
     * Set only by getEmbeddedApps; reading it earlier throws. When it holds fewer than four apps,
     * emptyItem sits at its end as the add slot.
     */
    lateinit var mPipItems: MutableList<AppMetaData>
    /**
     * The adapter's mTag is this window. PipItem.onClick acts on its tag only when that tag is a
     * PipWindow.
     */
    val pipAppsAdapter by lazy { NodeAdapter(true).apply { mTag = this@StyleEmbeddedWindow } }
    val mSettings by lazy { Settings(requireContext()) }
    // Placeholder entry shown as the "add app" slot
    val emptyItem by lazy { AppMetaData("NULL", ComponentName("-", "-"), resources.getDrawable(R.drawable.icon_style_empty)) }
    /**
     * Starts from the saved names. If none are saved, it uses the launch component of the package
     * named by persist.launcher.embedded_pkg. It stays empty if that property is empty or the
     * package has no launch intent.
     */
    val mPipApps: ArrayList<ComponentName> by lazy {
        ArrayList(mSettings.getComponentNames(Settings.KEY_EMBEDDED_APPS_NAME)).apply {
            if (isEmpty()) {
                val pkg =
                    Utils.getPropForString("persist.launcher.embedded_pkg", "")
                if (pkg.isNotEmpty()) {
                    val launchIntent =
                        LauncherApplication.me.packageManager.getLaunchIntentForPackage(pkg)
                    launchIntent?.component?.let { add(it) }
                }
            }

        } }
    val mSkinCore by lazy { SkinCore.skinCore() }

    /**
     * One shared skin attribute for the placeholder icon. SkinCore can reapply it to every
     * ImageView it is registered on, so rows must drop it when they show a real app or are
     * detached.
     */
    val skinAttr: DrawableSkinAttr =
        object : DrawableSkinAttr("icon_style_empty", R.drawable.icon_style_empty) {
            override fun apply(view: View, result: Drawable) {
                if (view is ImageView) {
                    view.setImageDrawable(result)
                }
            }

        }

    private val launcherModel: LauncherModel by lazy { LauncherApplication.me.mLauncherModel }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This is true unless persist.launcher.embedded_notouch is true. It is set before
        // super.onViewCreated so the value is in place while the base setup runs.
        isHandleTouch = !Utils.getPropForBoolean("persist.launcher.embedded_notouch", false)
        super.onViewCreated(view, savedInstanceState)
        embeddedTaskView?.setScalingFactor(1F)
        // This must run before the observer below, because expandAvailableApps reads the lateinit
        // mPipItems.
        getEmbeddedApps()
        StyleModel.pipOverlayShowing.observe(viewLifecycleOwner) {
            if (it)
                expandAvailableApps()
            else
                closeAvailableApps()
        }
        // Without touch handling, a tap launches the default app instead
        if (!isHandleTouch) {
            view.setOnClickListener {
                ActivityUtils.startActivitySafely(requireContext(), defLaunchApp())
            }
        }
    }

    override fun overlayWindow(): Int {
        return R.layout.auto_style_host_pip_overlay
    }

    override fun expandAvailableApps() {
        super.expandAvailableApps()
        // The list is built only once. Later openings reuse it, and later changes reach the
        // adapter through the DiffUtil steps in PipItem.
        if (null == pipAppsRecyclerView) {
            pipAppsRecyclerView = requireView().findViewById(R.id.pip_apps_list)
            pipAppsRecyclerView?.layoutManager = JLinearLayoutManager(requireContext())
            pipAppsRecyclerView?.adapter = pipAppsAdapter
            // Recycled rows stop being reskinned once their view detaches.
            pipAppsAdapter.setOnDetachedListener(object : NodeAdapter.OnItemOnDetachedListener {
                override fun onItemDetached(holder: RecyclerView.ViewHolder) {
                    val iconIv = holder.itemView.findViewById<View>(R.id.app_icon)
                    if (iconIv is ImageView) {
                        mSkinCore.removeSkinAttr(iconIv, skinAttr)
                    }
                }
            })
            pipAppsRecyclerView?.addItemDecoration(DividerItemDecoration(requireContext(),
                DividerItemDecoration.VERTICAL).apply {
                setDrawable(ColorDrawable(resources.getColor(R.color.space_white, null)))
            })
            val pipItemNodes  = Node.createNodesWithAdapter(mPipItems, PipItem::class.java, pipAppsAdapter, this)
            pipAppsAdapter.replace(pipItemNodes)
            // A touch on the overlay background posts false, which the observer turns into
            // closeAvailableApps. Returning false leaves the touch unconsumed.
            requireView().findViewById<View>(com.valdetra.embed.R.id.overlay_window).setOnTouchListener { _, _ ->
                StyleModel.pipOverlayShowing.postValue(false)
                return@setOnTouchListener false
            }
        }
    }

    private fun getEmbeddedApps() {
        // The rows come from checkLastApps applied to the saved names with
        // LauncherConstant.pipfilter.
        mPipItems = launcherModel.checkLastApps(mPipApps, LauncherConstant.pipfilter)
        // Four or more rows means no add slot is appended.
        if (mPipItems.size < 4) {
            mPipItems.add(emptyItem)
        }
        // A size mismatch triggers a rebuild and save. For example, two saved apps that are both
        // kept give three rows with the placeholder; 3 ≠ 2, so mPipApps becomes three names,
        // including the placeholder's "-"/"-" component, and is written back.
        if (mPipItems.size != mPipApps.size) {
            mPipApps.clear()
            mPipItems.map {
                if (!mPipApps.contains(it.componentName))
                    mPipApps.add(it.componentName)
            }
            mSettings.setComponentNames(Settings.KEY_EMBEDDED_APPS_NAME, mPipApps)
        }
    }

    /** The app now in the window becomes the PiP app (LauncherApplication.pipApp). */
    override fun startTask(intent: Intent) {
        // After the base starts the task, the intent's package is looked up. pipApp stays
        // unchanged if the intent has no component or the lookup gives null.
        super.startTask(intent)
        val apps = requireContext().getSystemService(LauncherApps::class.java)
        intent.component?.let { LauncherUtils.getAppMetaData(apps, it.packageName) }
            ?.let { LauncherApplication.me.pipApp.value = it }
    }

    override fun onFocusChanged(hasFocus: Boolean) {
        // Only a MainActivity host is told whether home has focus; other hosts are ignored.
        val activity = requireActivity()
        if (activity is MainActivity) {
            activity.alreadyOnHome = hasFocus
        }
    }

    /**
     * A row node for one AppMetaData. The placeholder is any item whose display name is "NULL".
     */
    inner class PipItem : Node<AppMetaData>() {
        override fun getViewType(): Int {
            return R.layout.pip_item_layout
        }

        override fun onBindViewHolder(holder: ViewHolder) {
            // Icon and title are cleared first, so a recycled holder with null data shows nothing
            // from its previous row.
            holder.setImageView(R.id.app_icon, null)
            holder.setTextView(R.id.app_title, "")
            val data = getData() ?: return
            val iconIv = holder.itemView.findViewById<View>(R.id.app_icon)
            if (iconIv is ImageView) {
                // Removing the skin attribute before choosing keeps a view that used to show the
                // placeholder from being reskinned over a real app icon.
                mSkinCore.removeSkinAttr(iconIv, skinAttr)
                if (data.mDisplayName == "NULL") {
                    holder.setTextView(R.id.app_title, R.string.add_title)
                    // The drawable comes from the current skin, and registering the attribute lets
                    // later skin changes update it.
                    val drawable = skinAttr.getResult(mSkinCore.skinDelegate)
                    iconIv.setImageDrawable(drawable)
                    mSkinCore.addSkinAttr(iconIv, skinAttr)
                    return
                }
                // If app_icon is not an ImageView, the row keeps the cleared icon and title.
                holder.setImageView(R.id.app_icon, data.mIcon)
                holder.setTextView(R.id.app_title, data.mDisplayName)
            }
        }

        override fun onClick(holder: RecyclerView.ViewHolder, position: Int, tag: Any) {
            // Tapping the placeholder does nothing. A real app runs its launch callback on the
            // PipWindow tag and then hides the overlay. With no such tag, nothing happens.
            val data = getData() ?: return
            if (data.mDisplayName == "NULL") return
            val pw = tag as? PipWindow
            pw?.apply {
                val pip = data.mPipLaunchCallback
                pip?.accept(this)
                StyleModel.pipOverlayShowing.postValue(false)
            }

        }

        override fun onLongClick(holder: RecyclerView.ViewHolder, position: Int): Boolean {
            // A long press on the placeholder opens app selection. A long press on a real app asks
            // to remove it, unless it is the default app.
            val data = getData() ?: return true
            if (data.mDisplayName == "NULL") {
                val dialog = AppSelectionDialog(
                    addApp = { app ->
                        if (mPipApps.contains(app.componentName))
                            return@AppSelectionDialog
                        Log.e("Home", "meta.componentName.packageName: ${app.componentName.packageName}  position: $position")
                        if (mPipItems.size == 4) {
                            // An app already in the list is ignored. With four rows (three apps
                            // plus placeholder), the new app replaces the placeholder, so
                            // [A,B,C,+] becomes [A,B,C,D]. Otherwise it is inserted before the
                            // placeholder, so [A,B,+] becomes [A,B,C,+].
                            mPipItems[mPipItems.size - 1] = app
                        } else {
                            mPipItems.add(mPipItems.size - 1, app)
                        }
                        val newDataSet = Node.createNodesWithAdapter(mPipItems, PipItem::class.java, pipAppsAdapter, this@StyleEmbeddedWindow)
                        val diffResult = DiffUtil.calculateDiff(NodeDiffAdapter(pipAppsAdapter.mData.children,  newDataSet), true)
                        diffResult.dispatchUpdatesTo(pipAppsAdapter)
                        pipAppsAdapter.replaceWithoutNotify(newDataSet)
                        mPipApps.clear()
                        mPipItems.map {
                            if (!mPipApps.contains(it.componentName))
                                mPipApps.add(it.componentName)
                        }
                        mSettings.setComponentNames(Settings.KEY_EMBEDDED_APPS_NAME, mPipApps)
                    }, canGoBack = true
                )
                dialog.show(requireActivity().supportFragmentManager, "Selection")
                return true
            }
            if (data.mDisplayName == "NULL")
                return true
            // The default launch app cannot be removed
            val pkg: String = defLaunchApp()
            // With an empty class, any component of the default package is protected. Otherwise
            // only the exact default component is protected.
            val cls: String = defClazz()
            if (if (cls.isEmpty()) data.componentName.packageName == pkg else data.componentName == ComponentName(
                    pkg,
                    cls
                )
            )
                return true
            // The placeholder's position is captured when the press starts. A negative index means
            // no placeholder row was found.
            val empty = pipAppsAdapter.findNode(emptyItem)
            val index = empty?.let { pipAppsAdapter.mData.indexOf(it) } ?: -1
            val dialog = ConfirmDialog(
                confirmCallback = { confirm ->
                    if (confirm) {
                        mPipItems.remove(data)
                        // The placeholder is re-added only when under four rows remain and none
                        // was present. For example, removing B from [A,B,C,D] gives [A,C,D,+].
                        if (mPipItems.size < 4 && index < 0) {
                            mPipItems.add(emptyItem)
                        }
                        val newDataSet = Node.createNodesWithAdapter(mPipItems, PipItem::class.java, pipAppsAdapter, this@StyleEmbeddedWindow)
                        // The diff between the adapter's current children and the new nodes is
                        // dispatched for row updates. The data is then swapped without a second
                        // notify, so the adapter is told only once.
                        val diffResult = DiffUtil.calculateDiff(NodeDiffAdapter(pipAppsAdapter.mData.children,  newDataSet), true)
                        diffResult.dispatchUpdatesTo(pipAppsAdapter)
                        pipAppsAdapter.replaceWithoutNotify(newDataSet)
                        // The saved names are rebuilt in row order, skipping duplicates, then
                        // written back to Settings.
                        mPipApps.clear()
                        mPipItems.map {
                            if (!mPipApps.contains(it.componentName))
                                mPipApps.add(it.componentName)
                        }
                        mSettings.setComponentNames(Settings.KEY_EMBEDDED_APPS_NAME, mPipApps)
                    }
                }
            )
            // The press is consumed whether or not the user confirms.
            dialog.show(requireActivity().supportFragmentManager, "Confirm")
            return true
        }
    }
}
