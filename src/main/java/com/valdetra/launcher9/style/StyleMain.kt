/*
 * Hosts a tab row and a media card container. Tapping a tab maps it to an app id and asks the main
 * controller to open that app. Changes to the main model's app id, the call state and the
 * Bluetooth connection each schedule checkRunner. Once resumed and not in a call, it checks the
 * tab matching the app id and swaps the matching card into media_widget. The app-id-to-tab mapping
 * appears in three places, which must agree.
 */
package com.valdetra.launcher9.style

import android.media.AudioManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.lifecycle.lifecycleScope

import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.R
import com.valdetra.launcher9.style.media.StyleBtMusicWidget
import com.valdetra.launcher9.style.media.StyleMediaWidget
import com.valdetra.launcher9.style.media.StyleMusicWidget
import com.valdetra.launcher9.style.media.StyleOnlineWidget
import com.valdetra.launcher9.style.media.StyleRadioWidget
import com.valdetra.manger.AutoManager
import com.valdetra.manger.module.bt.BluetoothModel
import com.valdetra.manger.module.main.MainModel

import syu.base.BaseFragment
import syu.utils.MediaManager

class StyleMain : BaseFragment(R.layout.auto_style_host_main_01) {

    private var radioGroup: RadioGroup? = null

    //MainViewModel
    val mainModel: MainModel by lazy {
        LauncherApplication.me.getViewModelProvider().get(MainModel::class.java)
    }

    //BluetoothViewModel
    internal val bluetoothModel: BluetoothModel by lazy {
        LauncherApplication.me.getViewModelProvider().get(BluetoothModel::class.java)
    }

    // Swaps in the matching media card once resumed and not in a call; otherwise retries later
    val checkRunner = object : Runnable {
        override fun run() {
            // Comparing with false rather than negating means an unset (null) call state also
            // falls through to the 200 ms retry.
            if (isResumed && bluetoothModel.isCalling.value == false) {
                fixFragment()
            } else {
                // Removing before reposting keeps one copy of this runner queued, not a growing
                // chain.
                mH?.removeCallbacks(this)
                mH?.postDelayed(this, 200)
            }
        }
    }

    private val mediaFocusManager: MediaManager? by lazy {
        MediaManager.createManager(requireContext(), "Media")
    }


    private val mListener =
        AudioManager.OnAudioFocusChangeListener { }

    private val mediaWidget = StyleMediaWidget()
    private val musicWidget = StyleMusicWidget()
    private val radioWidget = StyleRadioWidget()
    private val btavWidget = StyleBtMusicWidget()
    private val onlineWidget = StyleOnlineWidget()

    private val resetBtnState: Runnable = Runnable {
        setBtnsEnable(true)
    }

    val mOnCheckedChangeListener = RadioGroup.OnCheckedChangeListener { group, id ->
        Log.i(TAG, "onViewCreated: onCheckedChanged $id")
        // -1 means no tab is checked, so nothing is opened.
        if (id == -1) return@OnCheckedChangeListener

        // This mapping must mirror handlerBtnAppId and checkCardFragment; an unknown tab gives 0,
        // which the > 0 test below ignores.
        val appId  = when (id) {
            R.id.style_media_music -> 8
            R.id.style_media_radio -> 1
            R.id.style_media_btav -> 3
            R.id.style_media_fm -> 7
            else -> 0
        }

        val mainModeAppId = mainModel.appId.value
        // Only opens on a real change, so tapping the radio tab while the app id is already 1 does
        // nothing.
        if (appId > 0 && (mainModeAppId == null || mainModeAppId != appId)) {
            Log.i(TAG, "onViewCreated: openAppId $appId")
            setBtnsEnable(false)

            // Re-enables the tabs after 300 ms unless the call observer cancels it first.
            group.postDelayed(resetBtnState, 300)

            // When leaving app id 10 (the media card), music-stream focus is requested before the
            // switch.
            if (mainModeAppId != null && mainModeAppId == 10) {
                mediaFocusManager?.requestAudioFocus(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN, mListener
                )
            }

            AutoManager.requestInstance().mainController.openAppId(appId)
        }
    }

    internal fun fixFragment() {
        Log.i(TAG, "onViewCreated: fixFragment")
        val current = currentShowFragment(null, childFragmentManager, R.id.media_widget)
        val need = checkCardFragment()
        // Syncs the checked tab to the app id even when the card below is not replaced.
        handlerBtnAppId(mainModel.appId.value)
        // A non-card fragment shown in the container is left in place; only an empty container or
        // a card is replaced.
        if (current == null || current is CardFragment) {
            replayContent(R.id.media_widget, need, R.anim.fade_enter, R.anim.fade_exit)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        radioGroup = view.findViewById(R.id.tab_layout)

        radioGroup?.setOnCheckedChangeListener(mOnCheckedChangeListener)

        // Tabs stay unclickable for the whole call; when it ends, a card check is scheduled
        // because checkRunner skipped swaps meanwhile.
        bluetoothModel.isCalling.observe(viewLifecycleOwner) { isCalling ->
            radioGroup?.removeCallbacks(resetBtnState)
            setBtnsEnable(!isCalling)
            if (!isCalling) {
                mH?.removeCallbacks(checkRunner)
                mH?.postDelayed(checkRunner, 100)
            }
        }

        // Each change reschedules checkRunner 100 ms out, so a burst of changes collapses into one
        // fixFragment.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            mainModel.appId.observe(viewLifecycleOwner) {

                Log.i(TAG, "onViewCreated: appId $it")

                mH?.removeCallbacks(checkRunner)
                mH?.postDelayed(checkRunner, 100)
            }

            bluetoothModel.isConnected.observe(viewLifecycleOwner) {
                mH?.removeCallbacks(checkRunner)
                mH?.postDelayed(checkRunner, 100)
            }

        }
    }

    /**
     * Only clickability changes, so programmatic checks from handlerBtnAppId still apply.
     */
    private fun setBtnsEnable(enable: Boolean) {
        radioGroup?.findViewById<RadioButton>(R.id.style_media_music)?.isClickable = enable
        radioGroup?.findViewById<RadioButton>(R.id.style_media_radio)?.isClickable = enable
        radioGroup?.findViewById<RadioButton>(R.id.style_media_btav)?.isClickable = enable
        radioGroup?.findViewById<RadioButton>(R.id.style_media_fm)?.isClickable = enable
    }

    private fun handlerBtnAppId(appId: Int?) {
        Log.i(TAG, "onViewCreated: handlerBtnAppId $appId")
        // The listener is detached so this programmatic check cannot trigger openAppId again.
        radioGroup?.setOnCheckedChangeListener(null)

        radioGroup?.check(
            when (appId) {
                8 -> R.id.style_media_music
                1 -> R.id.style_media_radio
                3 -> R.id.style_media_btav
                7 -> R.id.style_media_fm
                // Checking -1 clears every tab; null and unknown ids fall back to music.
                10 -> -1
                else -> R.id.style_media_music
            }
        )

        radioGroup?.setOnCheckedChangeListener(mOnCheckedChangeListener)
    }

    override fun onResume() {
        super.onResume()
        mH?.removeCallbacks(checkRunner)
        mH?.postDelayed(checkRunner, 100)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears every pending callback, including checkRunner, so none runs after the view is
        // gone.
        mH?.removeCallbacksAndMessages(null)
        radioGroup?.setOnCheckedChangeListener(null)
        radioGroup?.removeCallbacks(resetBtnState)
    }

    /**
     * The widgets are built once per fragment and reused on each swap; null and unknown app ids
     * show the music card.
     */
    private fun checkCardFragment(): CardFragment {
        return when (mainModel.appId.value) {
            8 -> musicWidget
            1 -> radioWidget
            3 -> btavWidget
            7 -> onlineWidget
            10 -> mediaWidget
            else -> musicWidget
        }
    }

    companion object {
        const val TAG = "StyleMain"
    }
}
