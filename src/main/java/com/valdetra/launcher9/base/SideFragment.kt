/*
 * Sizes the side panel's sections from the root view's measured size once the apps card is first
 * laid out, and shows or hides the all-apps view through a checkbox. mSlideState holds the toggle
 * state: the checkbox posts into it, and its observer writes the value back onto the checkbox and
 * the all-apps visibility. The one-shot layout listener reads mSlideState only to choose the
 * visibility argument it passes for the all-apps view.
 */
package com.valdetra.launcher9.base

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CheckBox
import androidx.lifecycle.MutableLiveData
import com.valdetra.launcher9.R
import syu.base.BaseFragment

class SideFragment : BaseFragment(R.layout.car_side_layout) {
    val TAG = "Side"

    var appsLayout: View? = null
    var mWidth = 0
    var mHeight = 0
    /**
     * Starts false, so the checkbox starts unchecked.
     */
    val mSlideState = MutableLiveData<Boolean>().apply { value = false }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        appsLayout = requireView().findViewById<View>(R.id.apps_card)
        appsLayout?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout passes before the card has a nonzero size are skipped, and the listener
                // is removed on the first pass where it has one, so the sizing runs only once.
                if (appsLayout!!.width > 0 && appsLayout!!.height > 0) {
                    appsLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                    mWidth = requireView().width
                    mHeight = requireView().height

                    val slidePanel = requireView().findViewById<View>(R.id.all_apps_panel)
                    val allAppsHeight = resources.getDimensionPixelSize(R.dimen.music_album_size)
                    // With a root 600 px high and the dimension at 200 px, the widgets and
                    // all-apps views get 400 px, and each recent-apps spacer gets 200 px minus the
                    // panel's height.
                    val allWidgetsHeight = mHeight - allAppsHeight

                    updateLayout(
                        requireView().findViewById(R.id.widgets_layout),
                        mWidth,
                        allWidgetsHeight
                    )
                    updateLayout(
                        requireView().findViewById(R.id.all_apps),
                        mWidth,
                        allWidgetsHeight,
                        if (mSlideState.value == true) View.VISIBLE else View.GONE
                    )
                    updateLayout(
                        requireView().findViewById(R.id.recent_apps_space),
                        mWidth,
                        allAppsHeight - slidePanel.height
                    )
                    updateLayout(
                        requireView().findViewById(R.id.recent_apps_space1),
                        mWidth,
                        allAppsHeight - slidePanel.height
                    )
                }
            }

        })
        val slidePanel = requireView().findViewById<CheckBox>(R.id.all_apps_panel)
        mSlideState.observe(viewLifecycleOwner) {
            val allApps = requireView().findViewById<View>(R.id.all_apps)
            val recentApps = requireView().findViewById<View>(R.id.recent_apps)
            // Setting isChecked to the value it already has does not fire the change listener, so
            // this write does not post the value again.
            slidePanel.isChecked = it

            Log.e(TAG, "------------------observe $it - ${allApps.visibility}")
            if (it && allApps.visibility == View.GONE) {
                allApps.visibility = View.VISIBLE
            } else if (!it && allApps.visibility == View.VISIBLE) {
                allApps.visibility = View.GONE
            }
        }
        // This sync happens before the listener is attached, so the initial value is not posted
        // back.
        slidePanel.isChecked = mSlideState.value == true
        slidePanel.setOnCheckedChangeListener { _, isChecked ->
            mSlideState.postValue(isChecked)
        }
    }

    /**
     * Edits the view's existing layout params in place and asks a ViewGroup parent to apply them
     * again; a null view is ignored.
     */
    fun updateLayout(view: View?, w: Int, h: Int, visibility: Int = View.VISIBLE) {
        if (view == null) return
        view.layoutParams
            .apply {
                width = w
                height = h
            }.also {
                with(view.parent as? ViewGroup) { this?.updateViewLayout(view, it) }
            }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

}
