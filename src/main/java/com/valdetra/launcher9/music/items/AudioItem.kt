/*
 * A RecyclerView row node bound to one AudioSource. Binding fills the title, artist, favorite box
 * and cover, and highlights the row whose path matches the playing song. A click asks the music
 * presenter to play with the source's id.
 */
package com.valdetra.launcher9.music.items

import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView

import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.MusicEntry
import com.valdetra.launcher9.R
import com.valdetra.launcher9.utils.MusicRes
import com.valdetra.media.MediaFiles
import com.valdetra.media.entities.AudioSource

import syu.recyclerview.Node
import syu.recyclerview.ViewHolder

open class AudioItem : Node<AudioSource>() {
    override fun onClick(holder: RecyclerView.ViewHolder, position: Int) {
        data?.id?.let {
            // Nothing happens if the data, its id or the presenter is null; the id is converted
            // with toInt() and passed after the constant 2.
            MusicEntry.musicPresenter?.playPlayListWithId(2, it.toInt())
        }
    }

    override fun getViewType(): Int = R.layout.music_track_layout


    override fun onBindViewHolder(holder: ViewHolder) {
        // Clear the cover so a reused view does not show the previous row's bitmap before
        // handleMusic delivers this one.
        holder.setImageView(R.id.music_item_cover, null)
        holder.findViewById<CheckBox>(R.id.music_item_favorite)?.let { favorite ->
            favorite.isChecked = data?.favorite ?: false
            // The box is display-only; not clickable.
            favorite.isClickable = false
        }

        data?.let { data ->
            holder.itemView.apply {
                // A null playing song counts as not selected.
                isSelected =
                    LauncherApplication.me.musicPresenter.playingSong?.let { it.path == data.path } ?: false
                // Selected rows scroll the title as a marquee; others end in an ellipsis.
                holder.setTextView(
                    R.id.music_item_title, if (isSelected)
                        TextUtils.TruncateAt.MARQUEE else TextUtils.TruncateAt.END
                )
            }
            holder.setTextView(R.id.music_item_title, data.displayName ?: "")
            if (data.artist == MediaFiles.UNKNOWN) {
                holder.setTextView(R.id.music_item_artist, R.string.artist_unknown)
            } else {
                // Throws if the artist is null.
                holder.setTextView(R.id.music_item_artist, data.artist!!)
            }
            // The Boolean passed to the callback is ignored; only the bitmap is used.
            MusicRes.require()
                .handleMusic(data) { _: Boolean, bitmap: Bitmap ->
                    holder.setImageViewWithBimap(
                        R.id.music_item_cover,
                        bitmap
                    )
                }
        }
    }
}
