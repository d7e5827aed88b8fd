/*
 * Shows one AppMetaData as a recycler item with its icon, and runs its launch callback with the
 * item view when clicked.
 */
package com.valdetra.launcher9.apps

import androidx.recyclerview.widget.RecyclerView
import com.valdetra.launcher9.R
import syu.recyclerview.Node
import syu.recyclerview.ViewHolder

class RecentAppItem : Node<AppMetaData>() {
    override fun getViewType(): Int {
        return R.layout.recent_app_item
    }

    override fun onBindViewHolder(holder: ViewHolder) {
        // Clears the icon first so that a recycled holder with null data doesn't keep the previous
        // app's icon.
        holder.setImageView(R.id.app_icon, null)

        data?.let { app ->
            holder.setImageView(R.id.app_icon, app.mIcon)
        }
    }

    /**
     * Does nothing when either the data or its launch callback is null.
     */
    override fun onClick(holder: RecyclerView.ViewHolder, position: Int) {
        data?.let { app ->
            app.mLaunchCallback?.let { launch ->
                launch.accept(holder.itemView)
            }
        }
    }
}
