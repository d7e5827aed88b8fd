/*
 * Shows one online radio source in a reusable list row and highlights it while the online
 * presenter reports that source's path as current. Binding resets the index, cover and selection,
 * drops any earlier listener registration, then asks RadioRes to resolve the path into a title,
 * location and cover. The callback writes these into the row. Attach and detach register and
 * unregister the play-state listener, guarded so that only the node the view belongs to acts.
 * Equality follows the wrapped data.
 */
package com.valdetra.launcher9.style.media.content

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.R
import com.valdetra.launcher9.utils.RadioRes
import com.valdetra.media.entities.MediaSource
import com.valdetra.media.entities.RadioSource
import com.valdetra.media.service.MediaPresenter
import syu.recyclerview.Node
import syu.recyclerview.ViewHolder

/**
 * List row for an online radio source, highlighted while its path is the one playing on the online
 * presenter. It listens while its row is on the screen showing it.
 */
class OnlineItem : Node<RadioSource>(), MediaPresenter.OnPlayStateChangedListener,
    View.OnAttachStateChangeListener {
    private val mPresenter: MediaPresenter get() = LauncherApplication.me.onlinePresenter
    override fun getViewType() = R.layout.style_online_item_layout

    override fun onChanged(isPlaying: Boolean, source: MediaSource?) {
        viewHolder?.itemView?.isSelected = source != null && source.path == data?.path
    }

    private var viewHolder: ViewHolder? = null

    // A new registration hears the current state at once.
    override fun onViewAttachedToWindow(v: View) {
        if (v.tag === this) mPresenter.registerOnPlayStateChangedListener(this)
    }

    override fun onViewDetachedFromWindow(v: View) {
        if (viewHolder?.itemView === v) mPresenter.unregisterOnPlayStateChangedListener(this)
    }

    override fun onBindViewHolder(holder: ViewHolder) {
        // The index is one-based and zero-padded to two digits: layout position 0 shows 01,
        // position 11 shows 12, and position 99 shows 100.
        holder.setTextView(
            R.id.music_item_index,
            String.format("%02d", holder.layoutPosition + 1)
        )
        holder.setImageView(R.id.music_item_cover, null)
        holder.itemView.isSelected = false
        mPresenter.unregisterOnPlayStateChangedListener(this)
        viewHolder = holder
        data?.let {
            holder.showItem(this)
            // When the lookup gives no source or no title, the title falls back to the generic
            // online title string.
            RadioRes.require().handleOnline(it.path) { source, bitmap ->
                holder.setTextView(
                    R.id.music_item_title, source?.title
                        ?: holder.itemView.resources.getString(R.string.mode_online_title)
                )
                // Null parts become empty strings, so country DE with no locality and type News
                // shows as DE, two spaces, then News.
                holder.setTextView(
                    R.id.music_item_artist,
                    "${source?.country ?: ""} ${source?.local ?: ""} ${source?.type ?: ""}"
                )
                holder.setImageViewWithBimap(R.id.music_item_cover, bitmap)
            }
        }
    }

    override fun onClick(holder: RecyclerView.ViewHolder, position: Int) {
        data?.let {
            mPresenter.playPlayListWithId(8, it.id!!)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other is OnlineItem) {
            return this.getData() == other.getData()
        }
        return super.equals(other)
    }
}
