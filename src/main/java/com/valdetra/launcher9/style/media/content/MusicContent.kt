/*
 * A fragment that shows the current music track (play/pause, seek bar, play-mode icon, favorite
 * box, album art) and a playlist that scrolls to and refreshes the playing row. onViewCreated
 * builds a MediaPresenter for the music service, wires the controls, starts a playlist load and
 * registers a content observer on the playlist URI. The presenter's listeners are added in
 * onResume or when shown and removed in onPause or when hidden; while added, they drive the UI
 * through the three onChanged overloads. A playlist change is debounced through mH, then reloaded
 * on the IO dispatcher and diffed into the adapter. lastPosition is shared by onChanged and
 * updateList to know which row was last marked as playing.
 */
package com.valdetra.launcher9.style.media.content

import android.content.Intent
import android.database.ContentObserver
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.MusicEntry
import com.valdetra.launcher9.R
import com.valdetra.launcher9.style.StyleFragment
import com.valdetra.launcher9.utils.MusicRes
import com.valdetra.media.MediaFiles
import com.valdetra.media.entities.MediaSource
import com.valdetra.media.player.PlayMode
import com.valdetra.media.provider.MediaProviderUtils
import com.valdetra.media.service.MediaPresenter
import com.valdetra.media.service.MediaPresenter.OnPlayModeChangedListener
import com.valdetra.media.service.MediaPresenter.OnPlayProgressChangedListener
import com.valdetra.media.service.MediaPresenter.OnPlayStateChangedListener

import kotlin.math.abs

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

class MusicContent : StyleFragment(R.layout.auto_style_music_content), OnPlayModeChangedListener,
  OnPlayStateChangedListener, OnPlayProgressChangedListener {

  /**
   * Null until onViewCreated and again after onDestroyView, so every use goes through a null
   * check.
   */
  var mediaPresenter: MediaPresenter? = null

  private var playView: ImageView? = null
  private var titleView: TextView? = null
  private var artistView: TextView? = null
  private var albumView: ImageView? = null
  private var modeView: ImageView? = null
  private var progressBar: SeekBar? = null
  private var remainTimeView: TextView? = null
  private var mFavorite: CheckBox? = null

  /**
   * True while the user drags the seek bar, so progress callbacks do not move the thumb under the
   * finger.
   */
  var isTouching = false

  private var songsRecyclerView: RecyclerView? = null
  private var mAdapter = NodeAdapter()
  private var noDataMsg: View? = null

  /**
   * Adapter index of the row last refreshed as playing, or -1 for none; it picks the old row to
   * refresh and chooses smooth versus instant scrolling.
   */
  private var lastPosition = -1

  private val mSkinCore by lazy { SkinCore.skinCore() }

  /**
   * Skin attribute for the play button whose resource depends on play state; onChanged re-applies
   * it so both skin changes and state changes show the right icon.
   */
  private val mSkinAttr = object : DrawableSkinAttr(defId = R.drawable.icon_style_media_play) {
    override fun apply(view: View, newDrawable: Drawable) {
      if (view is ImageView) {
        view.setImageDrawable(newDrawable)
      }
    }

    // Before delegating, switches the resource title and default id to the pause icon while
    // playing and to the play icon otherwise, so the superclass resolves the drawable for the
    // current state.
    override fun apply(view: View, delegate: SkinDelegate) {
      val isPlaying = (mediaPresenter != null && mediaPresenter!!.isPlaying())
      setResTitle(if (!isPlaying) "icon_style_media_play" else "icon_style_media_pause")
      setDefId(if (!isPlaying) R.drawable.icon_style_media_play else R.drawable.icon_style_media_pause)
      super.apply(view, delegate)
    }
  }

 override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    playView = view.findViewById(R.id.music_play_pause)
    titleView = view.findViewById(R.id.style_radio_freq_title)
    artistView = view.findViewById(R.id.song_artist)
    albumView = view.findViewById(R.id.style_radio_icon)
    modeView = view.findViewById(R.id.music_loop_mode)
    progressBar = view.findViewById(R.id.play_seek_bar)
    remainTimeView = view.findViewById(R.id.play_time)
    mFavorite = view.findViewById(R.id.style_music_favorite)
    noDataMsg = view.findViewById(R.id.style_music_no_data_msg)

    // The presenter is bound to the named service and is handed the play, next and previous views.
    mediaPresenter = MediaPresenter(requireContext()
      ,"com.valdetra.media.music.MusicService"
      ,requireView().findViewById(R.id.music_play_pause)
      ,requireView().findViewById(R.id.music_next)
      ,requireView().findViewById(R.id.music_prev)
    )
    playView?.let {
      mSkinCore.addSkinAttr(it, mSkinAttr)
    }

   modeView?.setOnClickListener {
     if (mediaPresenter != null) {
       mediaPresenter!!.nextPlayMode()
     }
   }

   progressBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
     // Holds the last user-dragged value; seeking happens once on release and the value is reset,
     // so a touch without movement does not seek again to an old value.
     var toProgress: Int? = null
     override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
       if (fromUser) toProgress = progress
     }

     override fun onStartTrackingTouch(seekBar: SeekBar) {
       isTouching = true
     }

     override fun onStopTrackingTouch(seekBar: SeekBar) {
       toProgress?.let { toProgress = null
         mediaPresenter?.seekTo(it)
       }
       isTouching = false
     }
   })

   // Opens the media app's activity through an explicit package on an album-art tap.
   albumView?.setOnClickListener {
     val intent = Intent("com.valdetra.music")
     intent.setPackage("com.valdetra.media")
     startActivity(intent)
   }

   songsRecyclerView = view.findViewById<RecyclerView>(R.id.style_radio_list)?.also {
     it.layoutManager = JLinearLayoutManager(view.context)
     it.adapter = mAdapter
     val animator = DefaultItemAnimator()
     // 设置添加和移除动画的持续时间为 250 毫秒
     animator.addDuration = 250L
     animator.removeDuration = 250L
     // 将 DefaultItemAnimator 设置为 RecyclerView 的 ItemAnimator
     it.itemAnimator = animator
     it.tag = this
   }

   // The presenter is published for use by other code and cleared in onDestroyView.
   MusicEntry.musicPresenter = mediaPresenter

   // Starts the first playlist load directly instead of waiting for the observer.
   updateRunner.run()

    // notifyForDescendants is false, so only changes reported for this exact URI trigger a reload.
    requireContext().contentResolver.registerContentObserver(
      Uri.parse("content://com.valdetra.media/list/1"),
      false,
      handlePlayList)
  }

  /**
   * A hidden fragment does not receive onPause, so the listeners are also removed and added here
   * to stop UI updates while hidden.
   */
  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    if (hidden) {
      mediaPresenter?.unregisterOnPlayModeChangedListener(this)
      mediaPresenter?.unregisterOnPlayStateChangedListener(this)
      mediaPresenter?.unregisterOnPlayProgressChangedListener(this)
    } else {
      mediaPresenter?.registerOnPlayModeChangedListener(this)
      mediaPresenter?.registerOnPlayStateChangedListener(this)
      mediaPresenter?.registerOnPlayProgressChangedListener(this)
    }
  }

  override fun onResume() {
    Log.e("Home", " === MusicContent onResume ")
    mediaPresenter?.registerOnPlayModeChangedListener(this)
    mediaPresenter?.registerOnPlayStateChangedListener(this)
    mediaPresenter?.registerOnPlayProgressChangedListener(this)
    super.onResume()
    // Reads the application-wide presenter's current song to fill the UI at once, without waiting
    // for the first callback.
    val playingSong = LauncherApplication.me.musicPresenter.playingSong
    if (playingSong != null) {
      Log.e("music", " === MusicContent onResume  $playingSong ")
      onChanged(mediaPresenter?.isPlaying() ?: false, playingSong)
    }
  }

  override fun onPause() {
    Log.e("Home", " === MusicContent onPause ")
    super.onPause()
    mediaPresenter?.unregisterOnPlayModeChangedListener(this)
    mediaPresenter?.unregisterOnPlayStateChangedListener(this)
    mediaPresenter?.unregisterOnPlayProgressChangedListener(this)
  }

  override fun onDestroyView() {
    // The observer registered in onViewCreated is removed here, before the presenter is unbound
    // and released; a new view makes both again.
    requireContext().contentResolver.unregisterContentObserver(handlePlayList)
    MusicEntry.musicPresenter = null
    mediaPresenter?.unbind()
    mediaPresenter = null
    super.onDestroyView()
  }

  override fun onChanged(mode: PlayMode) {
    // Any mode other than these three falls back to the list icon.
    val iconId = when (mode) {
      PlayMode.LOOP -> R.drawable.style_media_expand_loop
      PlayMode.SINGLE -> R.drawable.style_media_expand_single
      PlayMode.SHUFFLE -> R.drawable.style_media_expand_shuff
      else -> R.drawable.style_media_expand_list
    }
    modeView?.setImageResource(iconId)
  }

  override fun onChanged(playing: Boolean, song: MediaSource?) {
    // Cleared first so that setting isChecked from handleMusic below does not write the favorite
    // flag back to the provider.
    mFavorite?.setOnCheckedChangeListener(null)
    // With no song, the bar gets a default max of 100000.
    progressBar?.max = song?.duration ?: 100000
    playView?.let { mSkinAttr.apply(it, mSkinCore.skinDelegate) }
    // A null song also yields the default title, because the takeIf passes null through to the
    // elvis; a null song leaves the artist text null.
    titleView?.text = song?.displayName.takeIf { it != MediaFiles.UNKNOWN } ?: getString(R.string.mode_music_title)
    artistView?.text = if(song?.artist == MediaFiles.UNKNOWN) getString(R.string.artist_unknown)
      else song?.artist
    song?.let {
      mFavorite?.setOnCheckedChangeListener { _, isChecked ->
        song.isFavorite = isChecked
        MediaProviderUtils.update(requireContext().contentResolver, song)
      }
    }
    MusicRes.require().handleMusic(song)
    { favorite, icon ->
      mFavorite?.isChecked = favorite
      albumView?.setImageBitmap(icon)
    }
    // Progress callbacks are enabled only while playing.
    mediaPresenter?.enablePlayProgress(playing)
    val playingPos = song?.let { mAdapter.mData.positionOf(it) } ?: -1
    songsRecyclerView?.let { rv ->
      val firstVisiblePosition = (rv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
      val lastVisiblePosition = (rv.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
      if (lastPosition != playingPos) {
        if (lastPosition >= 0) mAdapter.notifyItemChanged(lastPosition)

        // only scroll when the playing item is not fully inside the visible range
        if (playingPos >= 0 && (playingPos <= firstVisiblePosition || playingPos > lastVisiblePosition)) {
          // Example: moving from row 8 to 12 (distance 4) scrolls smoothly; from 8 to 40 it jumps
          // at once.
          if (lastPosition != -1 && abs(playingPos - lastPosition) <= 5) rv.smoothScrollToPosition(playingPos)
          else rv.scrollToPosition(playingPos)
        }

        if (playingPos >= 0) mAdapter.notifyItemChanged(playingPos)
        lastPosition = playingPos
      }
    }
  }

  /**
   * Converts milliseconds to mm:ss; for example, progress 83500 and duration 245000 show
   * "01:23/04:05".
   */
  override fun onChanged(progress: Int, duration: Int) {
    if (!isTouching) progressBar?.setProgress(progress, false)
    val prg = progress / 1000
    val dur = duration / 1000
    remainTimeView?.text = String.format("%02d:%02d/%02d:%02d"
      , prg / 60
      , prg % 60
      , dur / 60
      , dur % 60)
  }

  private var job: Job? = null
 val updateRunner = Runnable { updateList() }

 /**
  * Each change removes any pending reload and posts a new one 300 ms later, so a burst of changes
  * leads to a single reload.
  */
 private val handlePlayList by lazy {
   object : ContentObserver(mH) {
     override fun onChange(selfChange: Boolean) {
       super.onChange(selfChange)
       mH?.removeCallbacks(updateRunner)
       mH?.postDelayed(updateRunner, 300)
       Log.e("Home", " ---------------->> music handlePlayList")
     }
   }
 }

  /**
   * Cancels the previous load so only the newest result reaches the adapter; the query, node
   * creation and diff run on the IO dispatcher against the adapter's current children, with move
   * detection on.
   */
  private fun updateList() {
    job?.cancel()
    job = null
    Log.e("Home", "play list ------------>> 00")
    job = CoroutineScope(Dispatchers.IO).launch {
      val currList = MediaProviderUtils.playListAudios(requireContext().contentResolver)
      val nodes = Node.createNodesWithAdapter(currList, MusicItem::class.java, mAdapter)
      val result = DiffUtil.calculateDiff(
        NodeDiffAdapter(
          mAdapter.mData.children
          , nodes
        )
        , true
      )
      Log.e("Home", "play list ------------>> 01  ${currList.size}")
      withContext(Dispatchers.Main) {
        noDataMsg?.visibility = if (currList.size > 0) View.GONE else View.VISIBLE
        result.dispatchUpdatesTo(mAdapter)
        // The data is swapped without a further notification because the diff result has already
        // notified the adapter.
        mAdapter.replaceWithoutNotify(nodes)
        val playingPos = LauncherApplication.me.musicPresenter.playingSong?.let { mAdapter.mData.positionOf(it) } ?: -1
        if (playingPos >= 0) {
          songsRecyclerView?.scrollToPosition(playingPos)
        }
        // Reset to the playing row's index in the new list, so the next onChanged compares against
        // positions in this list.
        lastPosition = playingPos
      }
    }
  }
}
