/*
 * Hosts the expanded media page: a tab group (music, radio, Bluetooth audio, online) above a
 * content area that holds one content fragment for the active source, plus a card widget used when
 * the page closes. The active source lives in mediaType as one of 1, 3, 7, 8 or 10, and
 * checkMediaType derives it from mainModel.appId, keeping the current value while a Bluetooth call
 * is active. Tab taps go through mOnCheckedChangeListener to fixPage, which asks AutoManager to
 * open that source and swaps the content. The listener is detached during programmatic tab checks
 * and while hidden or paused, so those checks never reopen a source.
 */
package com.valdetra.launcher9.style.media

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.R
import com.valdetra.launcher9.style.CardFragment
import com.valdetra.launcher9.style.ExpandFragment
import com.valdetra.launcher9.style.StyleFragment
import com.valdetra.launcher9.style.StyleModel
import com.valdetra.launcher9.style.media.content.BtMusicContent
import com.valdetra.launcher9.style.media.content.MusicContent
import com.valdetra.launcher9.style.media.content.OnlineContent
import com.valdetra.launcher9.style.media.content.RadioContent
import com.valdetra.manger.AutoManager
import com.valdetra.manger.module.bt.BluetoothModel
import com.valdetra.manger.module.main.MainModel


class MediaExpand : ExpandFragment(R.layout.auto_style_host_media_expand) {
    /**
     * Setting the current value again does nothing, and any change is dropped while a call is
     * active, so the source stays fixed for the whole call.
     */
    override var mediaType = 0
        set(_type) {
            if (field == _type) {
                return
            }

            if (bluetoothModel.isCalling.value == true) {
                return
            }

            field = _type
        }

    val mainModel: MainModel by lazy {
        LauncherApplication.me.getViewModelProvider().get(MainModel::class.java)
    }
    private val bluetoothModel: BluetoothModel by lazy {
        LauncherApplication.me.getViewModelProvider().get(BluetoothModel::class.java)
    }
    private var radioGroup: RadioGroup? = null
    /**
     * Typed Nothing?, so it can only be null; source 10 therefore gets no content fragment.
     */
    private var thirdContent: Nothing? = null
    private var musicContent: MusicContent = MusicContent()
    private var radioContent: RadioContent = RadioContent()
    private var btMusicContent: BtMusicContent = BtMusicContent()
    private var onlineContent: OnlineContent = OnlineContent()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.e("Qin", " onViewCreated goto type  -- $mediaType")
        radioGroup = view.findViewById(R.id.tab_layout)
        // During a call, all four tabs stop taking clicks, so the user cannot switch sources
        // mid-call.
        bluetoothModel.isCalling.observe(viewLifecycleOwner) { isCalling: Boolean ->
            radioGroup?.findViewById<RadioButton>(R.id.style_media_music)?.let {
                it.isClickable = !isCalling
            }
            radioGroup?.findViewById<RadioButton>(R.id.style_media_radio)?.let {
                it.isClickable = !isCalling
            }
            radioGroup?.findViewById<RadioButton>(R.id.style_media_btav)?.let {
                it.isClickable = !isCalling
            }
            radioGroup?.findViewById<RadioButton>(R.id.style_media_fm)?.let {
                it.isClickable = !isCalling
            }
        }
        // The online tab is shown only when the online_enable resource flag is true.
        view.findViewById<View>(R.id.style_media_fm).visibility =
            if (resources.getBoolean(R.bool.online_enable)) View.VISIBLE else View.GONE

        checkMediaType()
        setType(mediaType)

        view.findViewById<View>(R.id.imageView4).setOnClickListener { close() }
        val eqView = view.findViewById<View?>(R.id.style_media_eq)
        if (eqView != null) {
            eqView.setOnClickListener {
                AutoManager.requestInstance().mainController.sendCmd(133, 545)
            }
        }
        // When a call ends, the tab and page are resynced 200 ms later; removing any pending run
        // first collapses quick call-state changes into one resync.
        bluetoothModel.isCalling.observe(viewLifecycleOwner) { isCalling: Boolean ->
            if (!isCalling) {
                mH?.removeCallbacks(fixPageRunner)
                mH?.postDelayed(fixPageRunner, 200)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Detached while hidden so that later programmatic checks do not trigger fixPage.
            radioGroup?.setOnCheckedChangeListener(null)
        } else {
            checkMediaType()
            setType(mediaType)
            // Check the tab before attaching the listener, so this check does not reopen the
            // source. Source 10 and unknown values fall back to the music tab.
            radioGroup?.check(
                when (mediaType) {
                    1 -> {
                        R.id.style_media_radio
                    }
                    3 -> {
                        R.id.style_media_btav
                    }
                    7 -> {
                        R.id.style_media_fm
                    }
                    8 -> {
                        R.id.style_media_music
                    }
                    else -> {
                        R.id.style_media_music
                    }
                }
            )
            radioGroup?.setOnCheckedChangeListener(mOnCheckedChangeListener)
        }
    }

    override fun onResume() {
        Log.e("Qin", " onResume goto type  -- $mediaType")
        super.onResume()
        checkMediaType()
        setType(mediaType)
        // Same resync as when the page is shown again: derive the source, show its content, check
        // the tab, then attach the listener.
        radioGroup?.check(
            when (mediaType) {
                1 -> {
                    R.id.style_media_radio
                }
                3 -> {
                    R.id.style_media_btav
                }
                7 -> {
                    R.id.style_media_fm
                }
                8 -> {
                    R.id.style_media_music
                }
                else -> {
                    R.id.style_media_music
                }
            }
        )
        radioGroup?.setOnCheckedChangeListener(mOnCheckedChangeListener)
    }

    override fun onPause() {
        radioGroup?.setOnCheckedChangeListener(null)
        super.onPause()
    }

    override fun close() {
        // With no card for the current source, close does nothing.
        val fragment = cardFragment()
            ?: return
        startFragmentWithAnimator(this, fragment, R.anim.fade_enter, R.anim.fade_exit) // 关闭卡片
    }

    override fun cardFragment(): CardFragment? {
        checkMediaType()
        // When the base lookup returns nothing, a widget for the current source is stored in
        // mCards under mediaType and the lookup is repeated. A value outside 1, 3, 7, 8 and 10
        // stores nothing, so the result stays null.
        if (super.cardFragment() == null) {
            when (mediaType) {
                8 -> mCards.put(mediaType, StyleMusicWidget())

                1 -> mCards.put(mediaType, StyleRadioWidget())

                3 -> mCards.put(mediaType, StyleBtMusicWidget())

                7 -> mCards.put(mediaType, StyleOnlineWidget())

                10 -> mCards.put(mediaType, StyleMediaWidget())
            }
        }

        return super.cardFragment()
    }

    private fun setType(type: Int) {
        Log.e("Home", " setType goto type $type -- last: $mediaType")
        val toFragment: StyleFragment? = when (type) {
            8 -> musicContent

            1 -> radioContent

            3 -> btMusicContent

            7 -> onlineContent

            10 -> thirdContent

            else -> musicContent
        }

        // Source 10 has no content fragment, so the picture-in-picture window flag is posted
        // instead and the content area is left as it was.
        if (null == toFragment) {
            StyleModel.pipWindowShowing.postValue(true)
        }
        toFragment?.let {
            replayContent(R.id.media_content, it, R.anim.fade_enter, R.anim.fade_exit)
        }
    }

    private fun checkMediaType(): Int {
        // While calling, the current mediaType is kept. Otherwise appId is used, or 8 when appId
        // is null.
        val type: Int =
            if (bluetoothModel.isCalling.value == true) mediaType else (mainModel.appId.value
                ?: 8)
        // Any value outside the five known sources becomes 8; for example appId 5 gives music.
        val next =
            if (type == 1 || type == 3 ||
                type == 10 || type == 7 ||
                type == 8
            ) {
                type
            } else {
                8
            }
        Log.e("Home", " goto type $next  -- $mediaType")
        if (next != mediaType) {
            mediaType = next
        } else if (mediaType == 10) {
            StyleModel.pipWindowShowing.postValue(true)
        }
        return next
    }

    private val fixPageRunner: Runnable = object : Runnable {
        override fun run() {
            // A null appId is treated as 0, which maps to no tab, so nothing is done. Source 10
            // likewise has no tab here.
            val pendingTabId = when (mainModel.appId.value ?: 0) {
                8 -> R.id.style_media_music
                1 -> R.id.style_media_radio
                3 -> R.id.style_media_btav
                7 -> R.id.style_media_fm
                else -> null
            }
            pendingTabId?.let { tabId ->
                radioGroup?.let {
                    // Only acts when the checked tab disagrees with appId. The listener is removed
                    // before check so that fixPage runs exactly once, called directly below.
                    if (it.checkedRadioButtonId != tabId) {
                        it.setOnCheckedChangeListener(null)
                        it.check(tabId)
                        fixPage(mainModel.appId.value ?: 0) //重新置为before
                    }
                }
                // The listener is reattached for every known source, even when no correction was
                // needed.
                radioGroup?.setOnCheckedChangeListener(mOnCheckedChangeListener)
            }
        }
    }

    fun fixPage(appId: Int) {
        Log.e("Home", " fixPage from: $appId")
        val toFragment: StyleFragment? = when (appId) {
            8 -> musicContent
            1 -> radioContent
            3 -> btMusicContent
            7 -> onlineContent
            10 -> null
            else -> null
        }

        // 确保切换
        if (appId > 0 && (mainModel.appId.value == null || mainModel.appId.value != appId)) {
            AutoManager.requestInstance().openAppId(appId)
            if (appId != mediaType) {
                mediaType = appId
            }
        }

        // Ids 10, 0 and unknown values have no content, so the picture-in-picture flag is posted
        // instead.
        if (null == toFragment) {
            StyleModel.pipWindowShowing.postValue(true)
        }

        toFragment?.let {
            // Uses fast_exit, unlike setType, for the outgoing content.
            replayContent(R.id.media_content, it, R.anim.fade_enter, R.anim.fast_exit)
        }
    }

    // 激活音源的处理
    val mOnCheckedChangeListener: RadioGroup.OnCheckedChangeListener =
        object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                val musicTabId = R.id.style_media_music
                val radioTabId = R.id.style_media_radio
                val btavTabId = R.id.style_media_btav
                Log.e(
                    "Home",
                    "------- $group  $checkedId $musicTabId $radioTabId $btavTabId"
                )
                // An unrecognised tab id maps to 0. fixPage then skips openAppId and only posts
                // the picture-in-picture flag.
                val to =
                    if (checkedId == R.id.style_media_music) 8 else if (checkedId == R.id.style_media_radio) 1 else if (checkedId == R.id.style_media_btav) 3 else if (checkedId == R.id.style_media_fm) 7 else 0

                fixPage(to)
            }
        }

    companion object {
        /**
         * One instance is created when the companion is first initialised and shared through me.
         */
        val me: MediaExpand = MediaExpand()
    }
}
