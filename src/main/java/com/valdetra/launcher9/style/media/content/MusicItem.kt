/*
 * Binds one audio file into a reusable list row and keeps the row's selected state in step with
 * the music presenter. Binding resets the row, drops any earlier registration and stores the
 * holder. Attaching the view registers this node as a play-state listener only if the view's tag
 * is this node, and detaching unregisters it. Each play-state change then marks the row selected
 * when the reported source's path matches this file's path. A click asks the music entry's
 * presenter to play the track by id.
 */
package com.valdetra.launcher9.style.media.content

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.MusicEntry
import com.valdetra.launcher9.R
import com.valdetra.launcher9.utils.MusicRes
import com.valdetra.media.MediaFiles
import com.valdetra.media.entities.AudioSource
import com.valdetra.media.entities.MediaSource
import com.valdetra.media.service.MediaPresenter
import syu.recyclerview.Node
import syu.recyclerview.ViewHolder

/**
 * List row for one audio file that also listens for play-state changes so it can highlight itself
 * while its track is the current one. It listens while its row is on the screen showing it.
 */
open class MusicItem : Node<AudioSource>(), MediaPresenter.OnPlayStateChangedListener,
    View.OnAttachStateChangeListener {
    /**
     * This is read from the application on every access, so registration and unregistration go to
     * whatever presenter it holds at that moment.
     */
    private val mPresenter: MediaPresenter
        get() = LauncherApplication.me.musicPresenter


    override fun getViewType() = R.layout.style_media_item_layout

    override fun onChanged(isPlaying: Boolean, source: MediaSource?) {
        // A null source, such as when nothing is playing, always clears the highlight.
        viewHolder?.itemView?.isSelected = source != null && source.path == data?.path
    }

    // A new registration hears the current state at once.
    override fun onViewAttachedToWindow(v: View) {
        if (v.tag === this) mPresenter.registerOnPlayStateChangedListener(this)
    }

    override fun onViewDetachedFromWindow(v: View) {
        if (viewHolder?.itemView === v) mPresenter.unregisterOnPlayStateChangedListener(this)
    }

    private var viewHolder: ViewHolder? = null
    override fun onBindViewHolder(holder: ViewHolder) {
        holder.setTextView(
            R.id.music_item_index,
            String.format("%02d", holder.layoutPosition + 1)
        )
        holder.setImageView(R.id.music_item_cover, null)
        holder.itemView.isSelected = false
        // A reused holder may still be registered from an earlier binding. Attaching the view
        // registers it again.
        mPresenter.unregisterOnPlayStateChangedListener(this)
        viewHolder = holder
        val data = data
        if (data != null) {
            holder.showItem(this)
            holder.setTextView(R.id.music_item_title, TextUtils.TruncateAt.END)
            holder.setTextView(R.id.music_item_title, data.displayName ?: "")
            if (data.artist == MediaFiles.UNKNOWN) {
                holder.setTextView(R.id.music_item_artist, R.string.artist_unknown)
            } else {
                holder.setTextView(R.id.music_item_artist, data.artist!!)
            }
            MusicRes.require().handleMusic(data) { _, bmp ->
                holder.setImageViewWithBimap(R.id.music_item_cover, bmp)
            }
        }
    }

    override fun onClick(holder: RecyclerView.ViewHolder, position: Int) {
        data?.let {
            MusicEntry.musicPresenter?.playPlayListWithId(1, it.id!!)
        }
    }
}
