/*
 * Reuses AudioItem's binding, but a click plays the favorites entry at the clicked position with
 * constant 3.
 */
package com.valdetra.launcher9.music.items

import androidx.recyclerview.widget.RecyclerView

import com.valdetra.launcher9.MusicEntry

class FavoriteItem : AudioItem() {
    override fun onClick(holder: RecyclerView.ViewHolder, position: Int) {
        MusicEntry.favorites?.get(position)?.let {
            MusicEntry.musicPresenter?.playPlayListWithId(3, it.id!!)
        }
    }
}
