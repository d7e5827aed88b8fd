/*
 * Runs a main content area made of a header slot (widget_header) for a control bar, a body slot
 * (widget_main) for a browser, and a radio group of mode buttons. MainModel's appId decides which
 * header and body are shown and which button is checked. A tap on a button asks AutoManager to
 * open the matching id, and the new id then comes back through appId, so isSwitching keeps
 * programmatic checks from being sent back out. mSlideState shows or hides the body slot. A
 * one-time layout pass sizes the card and the body to the root minus the header. Changes to pipApp
 * set whether the mode buttons are clickable and post a recent-apps update result to the parent.
 */
package com.valdetra.launcher9.base

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MutableLiveData

import com.valdetra.launcher.media.MediaManager
import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.R
import com.valdetra.launcher9.apps.RecentApps
import com.valdetra.launcher9.bt.BtAvControlBar
import com.valdetra.launcher9.media.MediaController
import com.valdetra.launcher9.music.MusicBrowser
import com.valdetra.launcher9.music.MusicControlBar
import com.valdetra.launcher9.radio.RadioBrowser
import com.valdetra.launcher9.radio.RadioControlBar
import com.valdetra.manger.AutoManager
import com.valdetra.manger.module.main.MainModel

import syu.base.BaseFragment

class MainFragment : BaseFragment(R.layout.main_content_layout) {

    val TAG = "Main"

    /**
     * Starts false. Ids 3 and 10 post false, and the observer in initViews turns this into
     * widget_main's visibility.
     */
    val mSlideState = MutableLiveData<Boolean>().apply { value = false }
    var widgetsLayout: LinearLayout? = null

    var modeGroup: RadioGroup? = null

    /**
     * Set while an appId change is applied and for 100 ms after, so the check() calls made during
     * the switch are not forwarded to AutoManager.
     */
    var isSwitching = false

    /**
     * Root view size, captured in the first layout pass where widget_layout has a nonzero size;
     * both stay 0 until then.
     */
    var mWidth = 0
    var mHeight = 0

    val mHandler = Handler(Looper.getMainLooper())

    /**
     * Fetched from the application-wide ViewModelProvider on first use, so the model is held
     * outside this fragment's lifecycle.
     */
    private val mainModel by lazy {
        LauncherApplication.me.viewModelProvider[MainModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the code below, since it sets modeGroup; otherwise the check calls and
        // the listener registration would do nothing.
        initViews()

        mainModel.appId.observe(viewLifecycleOwner) { appId ->
            Log.e(TAG, "------  TO AppId: $appId Media: ${MediaManager.mMediaApp.value} ")
            isSwitching = true
            // Each id picks a header and body pair. For example, appId 1 puts RadioControlBar.me
            // in the header and RadioBrowser.me in the body, and checks mode_radio. Any other id
            // falls back to the music pair and clears the check.
            when (appId) {
                1 -> {
                    replayController(RadioControlBar.me)
                    replayContent(RadioBrowser.me)
                    modeGroup?.check(R.id.mode_radio)
                }

                3 -> {
                    // A new BtAvControlBar is built on every id 3 event, so replayController's
                    // identity check never matches and the header is always replaced.
                    replayController(BtAvControlBar())
                    replayContent(EmptyFragment.me)
                    // postValue delivers on a later main-thread pass, so the body is hidden after
                    // this observer returns.
                    mSlideState.postValue(false)
                    modeGroup?.check(R.id.mode_btav)
                }

                10 -> {
                    replayController(MediaController.me)
                    replayContent(EmptyFragment.me)
                    mSlideState.postValue(false)
                    modeGroup?.check(R.id.mode_third)
                }

                8 -> {
                    replayController(MusicControlBar.me)
                    replayContent(MusicBrowser.me)
                    modeGroup?.check(R.id.mode_music)
                }

                else -> {
                    replayController(MusicControlBar.me)
                    replayContent(MusicBrowser.me)
                    modeGroup?.clearCheck()
                }
            }
            // Checked-change events that arrive within 100 ms of the switch are ignored.
            mHandler.postDelayed(
                { isSwitching = false },
                100
            )
        }

        modeGroup?.setOnCheckedChangeListener { group, checkedId ->
            val index = when (checkedId) {
                R.id.mode_btav -> 3
                R.id.mode_radio -> 1
                R.id.mode_music -> 8
                R.id.mode_third -> 10
                else -> -1
            }
            // Only positive ids that differ from the current appId are forwarded. For example,
            // tapping mode_music while appId is 8 sends nothing, while appId 1 sends openAppId(8).
            // clearCheck gives -1 here, so it never sends a request.
            if (!isSwitching && index > 0) {
                val appId = mainModel.appId.value
                if (appId == null || appId != index) {
                    AutoManager.requestInstance().openAppId(index)
                }
            }
        }

        // Queries for launcher and maps activities limited to the pipApp package. If any exist,
        // all four mode buttons stay clickable; if none exist, all four become unclickable.
        LauncherApplication.me.pipApp.observe(viewLifecycleOwner) {
            val pip = childFragmentManager.findFragmentById(R.id.pip_content)
            val pm = requireContext().packageManager
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addCategory(Intent.CATEGORY_APP_MAPS)
            intent.setPackage(it.componentName.packageName)
            val list = pm.queryIntentActivities(intent, 0)
            val isCheckable = list.size > 0
            Log.e(TAG, "------  TO PIP: ${list.size}  isCheckable: $isCheckable")

            requireView().findViewById<RadioButton>(R.id.mode_music).isClickable = isCheckable
            requireView().findViewById<RadioButton>(R.id.mode_btav).isClickable = isCheckable
            requireView().findViewById<RadioButton>(R.id.mode_radio).isClickable = isCheckable
            requireView().findViewById<RadioButton>(R.id.mode_third).isClickable = isCheckable
            // The app just used in the window is among the recent apps now.
            parentFragmentManager.setFragmentResult(RecentApps.UPDATE_ACTION, Bundle())
        }

    }

    /**
     * Swaps the header slot but returns early when the same instance is already there, so repeated
     * ids that use a shared me instance cause no transaction. commitAllowingStateLoss lets the
     * swap run after state is saved, at the risk of losing it on restore.
     */
    private fun replayController(fragment: Fragment) {
        val controller = childFragmentManager.findFragmentById(R.id.widget_header)
        if (controller == fragment) return
        childFragmentManager.beginTransaction()
            .replace(R.id.widget_header, fragment)
            .setReorderingAllowed(true)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .commitAllowingStateLoss()
    }

    /**
     * Works like replayController, but on the body slot widget_main.
     */
    private fun replayContent(fragment: Fragment) {
        val content = childFragmentManager.findFragmentById(R.id.widget_main)
        if (content == fragment) return
        childFragmentManager.beginTransaction()
            .replace(R.id.widget_main, fragment)
            .setReorderingAllowed(true)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .commitAllowingStateLoss()
    }

    private fun initViews() {


        widgetsLayout = requireView().findViewById(R.id.widget_layout)
        modeGroup = requireView().findViewById(R.id.widget_modes)

        // Waits for a layout pass in which widget_layout has a real size, then removes itself so
        // the sizing runs only once.
        widgetsLayout?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (widgetsLayout!!.width > 0 && widgetsLayout!!.height > 0) {
                    widgetsLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                    // Body height is the root height minus the header height. For example, a
                    // 720-pixel root with a 120-pixel header gives 600 for both main_card and
                    // widget_main, each at the full root width.
                    mWidth = requireView().width
                    mHeight = requireView().height
                    val headerHeight = requireView().findViewById<View>(R.id.widget_header).height
                    val height = mHeight - headerHeight

                    updateLayout(
                        requireView().findViewById(R.id.main_card),
                        mWidth,
                        height
                    )

                    // widget_main also takes its visibility from mSlideState at this moment, so a
                    // body that was hidden before layout stays hidden.
                    updateLayout(
                        requireView().findViewById(R.id.widget_main),
                        mWidth,
                        height,
                        if (mSlideState.value == true) View.VISIBLE else View.GONE
                    )
                }
            }
        })

        mSlideState.observe(viewLifecycleOwner) { state ->

            val content = requireView().findViewById<View>(R.id.widget_main)

            Log.e(TAG, "------------------observe $state - ${content.visibility}")

            // Visibility changes only when it disagrees with the state, so a body set to INVISIBLE
            // is left untouched.
            if (state && content.visibility == View.GONE) {
                content.visibility = View.VISIBLE
            } else if (!state && content.visibility == View.VISIBLE) {
                content.visibility = View.GONE
            }

        }

    }


    /**
     * Writes the size into the view's existing layout params, sets its visibility, and asks the
     * parent to apply the params. A null view is ignored, and if the parent is not a ViewGroup the
     * params change without an updateViewLayout call.
     */
    fun updateLayout(view: View?, width: Int, height: Int, visibility: Int = View.VISIBLE) {
        if (view != null) {
            val params = view.layoutParams
            params.width = width
            params.height = height
            view.visibility = visibility
            val parent = view.getParent() as? ViewGroup
            parent?.updateViewLayout(view, params)
        }
    }

}
