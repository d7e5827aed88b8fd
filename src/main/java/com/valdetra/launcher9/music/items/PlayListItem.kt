/*
 * Reuses AudioItem's binding; a click plays the bound source's id with constant 1 instead of 2.
 */
package com.valdetra.launcher9.music.items

import androidx.recyclerview.widget.RecyclerView

import com.valdetra.launcher9.MusicEntry

open class PlayListItem : AudioItem() {
    override fun onClick(holder: RecyclerView.ViewHolder, position: Int) {
        data?.id?.let {
            MusicEntry.musicPresenter?.playPlayListWithId(1, it.toInt())
        }
    }
}
