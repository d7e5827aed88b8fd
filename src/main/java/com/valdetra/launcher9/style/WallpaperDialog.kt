/*
 * Shows a dialog with a three-column grid of wallpaper thumbnails and reports the chosen
 * wallpaper's drawable id to the optional callback. The entries come from a string array resource.
 * Each entry becomes a WallpaperData wrapped in a SelectItem node, which the NodeAdapter renders.
 * Drawables are looked up by name: the thumbnail from smallTitle when an item is bound, and the
 * full image from title when it is tapped. The window is resized every time the dialog starts.
 */
package com.valdetra.launcher9.style

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdetra.launcher9.AppViewModel
import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.R
import syu.recyclerview.Node
import syu.recyclerview.NodeAdapter
import syu.recyclerview.SimpleItemDecoration
import syu.recyclerview.ViewHolder

/**
 * The callback receives a resource id from getIdentifier, which is 0 when no drawable has that
 * name. With a null callback a tap does nothing.
 */
class WallpaperDialog(val callback: ((Int) -> Unit)? = null) :
    DialogFragment(R.layout.auto_style_wallpaper) {

    var mWallpapersList: RecyclerView? =
        null
    val nodeAdapter: NodeAdapter by lazy { NodeAdapter(true) }
    val appModel by lazy { LauncherApplication.me.getViewModelProvider().get(AppViewModel::class.java) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mWallpapersList = view.findViewById<RecyclerView>(R.id.wallpapers_list)?.apply {
            layoutManager =
                GridLayoutManager(requireContext(), 3)
        }?.apply {
            addItemDecoration(SimpleItemDecoration(null, 20, 24, 16, 24))

        }
        mWallpapersList?.adapter = nodeAdapter
        mWallpapersList?.apply {
            itemAnimator = DefaultItemAnimator().apply {
                addDuration = 250
                removeDuration = 250
            }

        }


        resources.getStringArray(R.array.wallpapers).map { WallpaperData(it) }
            .also {
                // Each string becomes one grid cell in array order, and replace swaps in the whole
                // list. The dialog is passed along with SelectItem's class because SelectItem is
                // an inner class and can only exist with an enclosing WallpaperDialog.
                nodeAdapter.replace(Node.createNodesWithAdapter(it, SelectItem::class.java, nodeAdapter, this))
            }
    }

    override fun onStart() {
        dialog?.let { dlg ->
            dlg.window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                it.setDimAmount(0.2f)
            }
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            dlg.window!!.attributes = dlg.window!!.attributes
            // The size is relative to the display: a 1920x1080 screen gives a dialog of 1152 by
            // 594 pixels.
            dlg.window!!.setLayout((dm.widthPixels * 0.6).toInt(), (dm.heightPixels * 0.55).toInt())
        }
        super.onStart()
    }

    inner class SelectItem : Node<WallpaperData>() {
        override fun getViewType() = R.layout.wallpaper_item_layout

        override fun onBindViewHolder(holder: ViewHolder) {
            holder.setImageView(R.id.small_image, null)
            data?.apply {
                // Looks up the thumbnail by name among this app's drawables and sets it as the
                // background. The wallpaper_background drawable is then drawn over it as the
                // image.
                val resId = resources.getIdentifier(smallTitle, "drawable", requireContext().packageName)
                holder.setBackground(R.id.small_image, resId)
                holder.setImageView(R.id.small_image, R.drawable.wallpaper_background)
            }


        }

        override fun onClick(holder: RecyclerView.ViewHolder, position: Int) {
            data?.apply {
                val resId = resources.getIdentifier(title, "drawable", requireContext().packageName)
                callback?.invoke(resId)
            }


        }
    }
}
