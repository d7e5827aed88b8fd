/*
 * Shows the online radio station list and the playing station's title, artwork and favorite box,
 * with play, next and previous buttons. onViewCreated wires the views, creates a per-view
 * MediaPresenter for the buttons, and registers a content observer whose changes are debounced
 * into updateRunner, which reloads and diffs the list off the main thread. Play-state and
 * online-state callbacks come from the application-wide presenter; they are registered while the
 * fragment is resumed and visible. onChanged and updateList share lastPosition, the highlighted
 * row, to decide which rows to rebind and where to scroll.
 */
package com.valdetra.launcher9.style.media.content

import android.content.Intent
import android.database.ContentObserver
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.R
import com.valdetra.launcher9.style.StyleFragment
import com.valdetra.launcher9.utils.RadioRes
import com.valdetra.media.entities.MediaSource
import com.valdetra.media.entities.RadioSource
import com.valdetra.media.player.IPlayer
import com.valdetra.media.provider.MediaProviderUtils
import com.valdetra.media.service.MediaPresenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import qin.skin.SkinCore
import qin.skin.SkinDelegate
import qin.skin.item.attr.base.DrawableSkinAttr

import syu.recyclerview.Node
import syu.recyclerview.NodeAdapter
import syu.recyclerview.NodeDiffAdapter
import syu.recyclerview.layoutmanager.JLinearLayoutManager

class OnlineContent :
    StyleFragment(R.layout.auto_style_online_content),
    MediaPresenter.OnPlayStateChangedListener,
    IPlayer.OnlineCallback {
    internal var playView: ImageView? = null
    private var titleView: TextView? = null
    private var artistView: TextView? = null
    private var albumView: ImageView? = null
    private var mFavorite: CheckBox? = null
    internal var noDataMsg: View? = null
    /**
     * Separate from globalOnline: created for each view with the three buttons and unbound in
     * onDestroyView, and only its isPlaying is read here.
     */
    private var mOnline: MediaPresenter? = null
    private var job: Job? = null
    internal var songsRecyclerView: RecyclerView? = null
    internal var mAdapter = NodeAdapter()
    /**
     * Adapter position of the highlighted row, or -1 when none; updateList resets it after each
     * reload, and onChanged compares against it so only moved highlights trigger rebinds and
     * scrolls.
     */
    internal var lastPosition = -1

    /**
     * Read from the application on every access, so all checks see the same shared presenter.
     */
    internal val globalOnline: MediaPresenter
        get() = LauncherApplication.me.onlinePresenter
    internal val mSkinCore: SkinCore by lazy { SkinCore.skinCore() }
    /**
     * Decides the play button's drawable from the presenter's state each time it is applied,
     * rather than from fixed resources.
     */
    internal val mSkinAttr =
        object : DrawableSkinAttr(defId = R.drawable.icon_style_media_play) {
            // Starting an AnimationDrawable here is what makes the loading animation run; other
            // drawables are just shown.
            override fun apply(view: View, newDrawable: Drawable) {
                if (view is ImageView) {
                    view.setImageDrawable(newDrawable)
                }
                Log.e(TAG, " >>>>>>>  00 mSkinAttr apply : ${newDrawable as? AnimationDrawable} ")
                (newDrawable as? AnimationDrawable)?.start()
            }

            // resTitle and defId must be set before super.apply so the delegate resolves the
            // chosen resource; onlineState 1 overrides the playing state.
            override fun apply(view: View, delegate: SkinDelegate) {
                // State 1 shows the loading animation instead of play/pause
                if (globalOnline.onlineState == 1) {
                    resTitle = "online_loading_anim"
                    defId = R.drawable.online_loading_anim
                } else {
                    val isPlaying = globalOnline.isPlaying
                    resTitle = if (isPlaying) "icon_style_media_pause" else "icon_style_media_play"
                    defId =
                        if (isPlaying) R.drawable.icon_style_media_pause
                        else R.drawable.icon_style_media_play
                }
                super.apply(view, delegate)
            }
        }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playView = view.findViewById(R.id.music_play_pause)
        titleView = view.findViewById(R.id.style_radio_freq_title)
        artistView = view.findViewById(R.id.song_artist)
        albumView = view.findViewById(R.id.style_radio_icon)
        mFavorite = view.findViewById(R.id.style_music_favorite)
        noDataMsg = view.findViewById(R.id.style_music_no_data_msg)
        mOnline =
            MediaPresenter(
                requireContext(),
                "com.valdetra.media.online.OnlineRadioService",
                requireView().findViewById(R.id.music_play_pause),
                requireView().findViewById(R.id.music_next),
                requireView().findViewById(R.id.music_prev),
            )

        // Registering with the skin core lets skin changes reapply mSkinAttr to the button.
        playView?.let { mSkinCore.addSkinAttr(it, mSkinAttr) }

        // The intent is limited to one package, so only that package's activity can answer it.
        albumView?.setOnClickListener {
            val intent = Intent("com.valdetra.online")
            intent.setPackage("com.valdetra.media")
            startActivity(intent)
        }

        songsRecyclerView = view.findViewById(R.id.style_radio_list)
        songsRecyclerView?.apply {
            layoutManager = JLinearLayoutManager(view.context)
            adapter = mAdapter
            val animator = DefaultItemAnimator()
            animator.addDuration = 250
            animator.removeDuration = 250
            itemAnimator = animator
            // The RecyclerView's tag holds this fragment, so code that only has the list view can
            // reach it.
            tag = this@OnlineContent
        }
        // First load runs at once; the observer registered next covers later changes.
        updateRunner.run()
        // With notifyForDescendants false, only changes to this URI itself (or its ancestors) are
        // reported.
        requireContext()
            .contentResolver
            .registerContentObserver(
                Uri.parse("content://com.valdetra.media/list/8"),
                false,
                handlePlayList
            )
    }

    /**
     * Lazy, so getMH() is first called when onViewCreated registers the observer. Removing the
     * pending runner before reposting debounces bursts: changes at 0, 100 and 200 ms give one
     * reload at 500 ms.
     */
    private val handlePlayList: ContentObserver by lazy {
        object : ContentObserver(getMH()) {
            override fun onChange(selfChange: Boolean) {
                super.onChange(selfChange)
                Log.e(TAG, " ---------------->> online handlePlayList")
                getMH()?.removeCallbacks(updateRunner)
                getMH()?.postDelayed(updateRunner, 300)
            }
        }
    }

    /**
     * A single instance is kept so removeCallbacks can find and cancel the pending post.
     */
    val updateRunner: Runnable = object : Runnable {
        override fun run() {
            Log.e(TAG, " ---------------->> updateRunner")
            updateList()
        }
    }

    /**
     * Mirrors onResume/onPause, since hiding a fragment does not pause it.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            globalOnline.unregisterOnPlayStateChangedListener(this)
            globalOnline.unregisterOnlineCallback(this)
        } else {
            globalOnline.registerOnPlayStateChangedListener(this)
            globalOnline.registerOnlineCallback(this)
        }
    }

    /**
     * Listeners are attached before the current song is replayed through onChanged, so the header
     * and highlight match even if no callback arrives; isPlaying falls back to false without
     * mOnline.
     */
    override fun onResume() {
        globalOnline.registerOnPlayStateChangedListener(this)
        globalOnline.registerOnlineCallback(this)
        super.onResume()
        val song = globalOnline.getPlayingSong()
        song?.apply {
            Log.e(TAG, " MusicContent onResume  ${song} ")
            onChanged(mOnline?.let { it.isPlaying } ?: false, song)
        }
        // Refreshes the button in case the state changed while paused.
        playView?.let { mSkinAttr.apply(it, mSkinCore.getSkinDelegate()) }
    }

    override fun onPause() {
        super.onPause()
        globalOnline.unregisterOnPlayStateChangedListener(this)
        globalOnline.unregisterOnlineCallback(this)
    }

    /**
     * The observer is removed and the presenter unbound here, matching the registration and
     * creation in onViewCreated, which a new view runs again.
     */
    override fun onDestroyView() {
        requireContext().contentResolver.unregisterContentObserver(handlePlayList)
        mOnline?.unbind()
        super.onDestroyView()
    }

    override fun onChanged(isPlaying: Boolean, song: MediaSource?) {
        Log.e(TAG, " >>>>>>>  00 mSkinAttr  onChanged")
        // Cleared first so setting isChecked below does not fire the previous listener and write a
        // favorite to the provider.
        mFavorite?.setOnCheckedChangeListener(null)
        // After 100 ms the button is refreshed on the main dispatcher.
        getMH()?.postDelayed(
            {
                CoroutineScope(Dispatchers.Main).launch {
                    playView?.let { mSkinAttr.apply(it, mSkinCore.getSkinDelegate()) }
                }
            },
            100
        )
        // With a null source the box is unchecked, the default title is shown, and the artist line
        // becomes just the two separating spaces.
        RadioRes.require().handleOnline(song?.path) { source, bmp ->
            mFavorite?.isChecked = source?.getFavorite() ?: false
            song?.let {
                // The new listener, attached once the box is set, captures this song, so toggling
                // the box always updates the song that was current when onChanged ran.
                mFavorite?.setOnCheckedChangeListener { _, isChecked ->
                    song.setFavorite(isChecked)
                    MediaProviderUtils.update(requireContext().contentResolver, song)
                }
            }
            albumView?.setImageBitmap(bmp)
            titleView?.text = source?.getTitle() ?: getString(R.string.mode_online_title)
            artistView?.text =
                "${source?.getCountry() ?: ""} ${source?.getLocal() ?: ""} ${source?.getType() ?: ""}"
        }
        // -1 when there is no song, which skips scrolling and rebinding.
        val focusIndex = if (song != null) mAdapter.mData.positionOf(song) else -1
        songsRecyclerView?.apply {
            val first =
                (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val end = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            // Only a moved highlight does work: the old row is rebound to clear it, then the new
            // one is shown. A focus at or above the first visible row, or past the last, scrolls:
            // from row 10 to offscreen row 13 scrolls smoothly, to row 40 it jumps.
            if (lastPosition != focusIndex) {
                if (lastPosition >= 0) {
                    mAdapter.notifyItemChanged(lastPosition)
                }
                if (focusIndex >= 0 && (focusIndex <= first || focusIndex > end)) {
                    if (lastPosition != -1 && Math.abs(focusIndex - lastPosition) <= 5) {
                        smoothScrollToPosition(focusIndex)
                    } else {
                        scrollToPosition(focusIndex)
                    }
                }
                if (focusIndex >= 0) {
                    mAdapter.notifyItemChanged(focusIndex)
                }
                lastPosition = focusIndex
            }
        }
    }

    /**
     * Cancelling the previous job keeps an older load from being applied after a newer one starts.
     */
    private fun updateList() {
        job?.cancel()
        job = null
        Log.e(TAG, "online play list ------------>> 00")
        job =
            CoroutineScope(Dispatchers.IO).launch {
                val list: List<RadioSource>? = RadioRes.require().getOnlineList()
                // A null list leaves the adapter and the no-data message unchanged; an empty one
                // shows the message.
                list?.apply {
                    Log.e(TAG, "online play list ------------>> 01 size : $size")
                    val nodes: List<Node<*>> =
                        Node.createNodesWithAdapter(list, OnlineItem::class.java, mAdapter)
                    // The diff runs on the IO thread with move detection, comparing the current
                    // children with the new nodes.
                    val result =
                        DiffUtil.calculateDiff(NodeDiffAdapter(mAdapter.mData.children, nodes), true)
                    Log.e(TAG, "play list ------------>> 01  ${size}")
                    withContext(Dispatchers.Main) {
                        noDataMsg?.visibility = if (isNotEmpty()) View.GONE else View.VISIBLE
                        result.dispatchUpdatesTo(mAdapter)
                        // The diff has already issued the notifications, so the data is swapped
                        // without a second full refresh.
                        mAdapter.replaceWithoutNotify(nodes)
                        val music = LauncherApplication.me.onlinePresenter.getPlayingSong()
                        val position = if (music != null) mAdapter.mData.positionOf(music) else -1
                        if (position >= 0) {
                            songsRecyclerView?.scrollToPosition(position)
                        }
                        // Reset to the playing song's row in the new list, so the next onChanged
                        // compares against a valid position.
                        lastPosition = position
                    }
                }
            }
    }

    /**
     * source and state are only logged; mSkinAttr reads the state from globalOnline itself.
     */
    override fun onlineChanged(source: RadioSource?, state: Int) {
        Log.e(
            TAG,
            ">>>>>>>>>>>>>>>> #######  010101   onlineChanged source: $source  state: $state "
        )
        playView?.let { mSkinAttr.apply(it, mSkinCore.getSkinDelegate()) }
    }

    companion object {
        const val TAG = "Online"
    }
}
