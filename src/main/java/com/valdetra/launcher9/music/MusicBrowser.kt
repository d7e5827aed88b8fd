/*
 * Shows one of three song lists and rebuilds it whenever MusicEntry.musicListIndex changes,
 * whether the change comes from the radio group here or from elsewhere. A content observer on the
 * media provider's list URI rebuilds the list when the media app changes it. Play-state callbacks
 * only redraw the rows. Everything registered in onViewCreated is undone in onDestroyView, so each
 * new view registers afresh.
 */
package com.valdetra.launcher9.music

import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.MusicEntry
import com.valdetra.launcher9.R
import com.valdetra.launcher9.music.items.AudioItem
import com.valdetra.launcher9.music.items.FavoriteItem
import com.valdetra.launcher9.music.items.PlayListItem
import com.valdetra.media.entities.MediaSource
import com.valdetra.media.provider.MediaProviderUtils
import com.valdetra.media.service.MediaPresenter
import syu.base.BaseFragment
import syu.recyclerview.Node
import syu.recyclerview.NodeAdapter
import syu.recyclerview.layoutmanager.JLinearLayoutManager

/**
 * The classic home's songs under the music bar: the play list, all songs or the favourites
 * (MusicEntry.musicListIndex 1, 2, 3), the playing one marked; a tap plays the song in its list.
 */
class MusicBrowser : BaseFragment(R.layout.music_browser), MediaPresenter.OnPlayStateChangedListener {
    companion object {
        /**
         * One shared instance, created on first use; its view may be created and destroyed many
         * times.
         */
        val me by lazy { MusicBrowser() }
    }

    private val mAdapter = NodeAdapter()
    /**
     * Radio button ids to list indexes, read both ways: by value to check a button, and by id to
     * set the index.
     */
    private val tabs = mapOf(R.id.list_playing to 1, R.id.list_all to 2, R.id.list_favorites to 3)

    /** A list or a favourite mark changed in the media app. */
    private val handleList by lazy {
        object : ContentObserver(mH) {
            override fun onChange(selfChange: Boolean) = updateList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.songs_list).apply {
            layoutManager = JLinearLayoutManager(context)
            adapter = mAdapter
        }
        // The rows play through it, as MusicContent's do.
        MusicEntry.musicPresenter = LauncherApplication.me.musicPresenter
        MusicEntry.musicPresenter?.registerOnPlayStateChangedListener(this)
        view.findViewById<RadioGroup>(R.id.list_group).apply {
            // musicListIndex must already hold 1, 2 or 3 here, because first throws when no button
            // matches its value.
            check(tabs.entries.first { it.value == MusicEntry.musicListIndex.value }.key)
            setOnCheckedChangeListener { _, id -> MusicEntry.musicListIndex.value = tabs[id] }
        }
        // LiveData also delivers the current value once the view is started, so this loads the
        // first list without a separate call.
        MusicEntry.musicListIndex.observe(viewLifecycleOwner) { updateList() }
        // With notifyForDescendants false, only changes reported for this exact URI reach the
        // observer.
        requireContext().contentResolver.registerContentObserver(
            Uri.parse("content://com.valdetra.media/list/1"), false, handleList)
    }

    override fun onDestroyView() {
        requireContext().contentResolver.unregisterContentObserver(handleList)
        MusicEntry.musicPresenter?.unregisterOnPlayStateChangedListener(this)
        super.onDestroyView()
    }

    /** The rows mark the playing song. */
    override fun onChanged(isPlaying: Boolean, song: MediaSource?) = mAdapter.notifyDataSetChanged()

    private fun updateList() {
        val resolver = requireContext().contentResolver
        // Indexes 2 and 3 also store the loaded list in MusicEntry; any other value, null
        // included, shows the play list without storing it.
        mAdapter.replace(when (MusicEntry.musicListIndex.value) {
            2 -> Node.createNodesWithAdapter(MediaProviderUtils.allAudios(resolver)
                .also { MusicEntry.allAudios = it }, AudioItem::class.java, mAdapter)
            3 -> Node.createNodesWithAdapter(MediaProviderUtils.favoriteAudios(resolver)
                .also { MusicEntry.favorites = it }, FavoriteItem::class.java, mAdapter)
            else -> Node.createNodesWithAdapter(MediaProviderUtils.playListAudios(resolver), PlayListItem::class.java, mAdapter)
        })
    }
}
