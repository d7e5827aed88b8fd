/*
 * A home-screen fragment whose buttons either send commands through AutoManager or drive the
 * shared picture-in-picture flags in StyleModel. The picture-in-picture apps button opens the
 * window on the first press while the window flag is false, and toggles the overlay flag on later
 * presses. An observer on the overlay flag swaps that button's skinned icon between its normal and
 * expanded drawables. PipState.activePipState caps this fragment's lifecycle at RESUMED or
 * STARTED.
 */
package com.valdetra.launcher9.style

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.MainActivity
import com.valdetra.launcher9.R
import com.valdetra.launcher9.databinding.AutoStyleHostHomeBinding
import com.valdetra.launcher9.utils.PipState
import com.valdetra.launcher9.utils.binding
import com.valdetra.manger.AutoManager
import com.valdetra.manger.module.main.MainModel
import com.valdetra.utils.Utils
import qin.skin.SkinCore
import qin.skin.item.attr.base.DrawableSkinAttr
import syu.base.BaseFragment

class StyleHome : BaseFragment(R.layout.auto_style_host_home) {
    private val binding by binding(AutoStyleHostHomeBinding::bind)
    val mainModel by lazy {
        LauncherApplication.me.getViewModelProvider().get(MainModel::class.java)
    }
    val mSkinCore by lazy {
        SkinCore.skinCore()
    }

    /**
     * Registered with SkinCore in onViewCreated so skin changes reach the button; views that are
     * not an ImageView are left untouched.
     */
    val mSkinAttr =
        object : DrawableSkinAttr("icon_style_pip_apps", R.drawable.icon_style_pip_apps) {
            override fun apply(view: View, newDrawable: Drawable) {
                if (view is ImageView) {
                    view.setImageDrawable(newDrawable)
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!resources.getBoolean(R.bool.host_has_sidebar)) {
            // Only the top padding is replaced, with the property's value or 60 when it is unset.
            val systemTopMargin = Utils.getPropForInt("sys.lsec.status_bar_height", 60)
            view.setPadding(
                view.paddingLeft,
                systemTopMargin,
                view.paddingRight,
                view.paddingBottom
            )
        }
        initClicks()
        // The icon changes only while the window flag is true; setAttr swaps the resource before
        // apply redraws it with the current skin.
        StyleModel.pipOverlayShowing.observe(viewLifecycleOwner) {
            if (StyleModel.pipWindowShowing.value == true) {
                if (it) {
                    mSkinAttr.setAttr("icon_style_pip_apps_expanded",R.drawable.icon_style_pip_apps_expanded)
                } else {
                    mSkinAttr.setAttr("icon_style_pip_apps",R.drawable.icon_style_pip_apps)
                }
                mSkinAttr.apply(binding.pipAppsButton, mSkinCore.skinDelegate)
            }
        }
        view.setOnLongClickListener {
            (activity as? MainActivity)?.startWallpaperActivity()
            true
        }
        mSkinCore.addSkinAttr(binding.pipAppsButton, mSkinAttr)
        // False lowers the max lifecycle to STARTED, pausing a resumed fragment; true lets it
        // resume again.
        PipState.activePipState.observe(viewLifecycleOwner) {
            if (it) {
                parentFragmentManager.beginTransaction().setMaxLifecycle(this,Lifecycle.State.RESUMED).commit()
            } else {
                parentFragmentManager.beginTransaction().setMaxLifecycle(this,Lifecycle.State.STARTED).commit()
            }
        }
    }

    private fun initClicks() {
        binding.apply {
            pipAppsButton.setOnClickListener {
                // A null window flag fails this check, so the press toggles the overlay instead of
                // opening the window.
                if (StyleModel.pipWindowShowing.value == false) {
                    StyleModel.pipWindowShowing.postValue(true)
                } else {
                    // A null or false overlay flag becomes true. postValue is asynchronous, so
                    // reading the value again on this thread still returns the old one.
                    StyleModel.pipOverlayShowing.postValue(StyleModel.pipOverlayShowing.value != true)
                }
            }
            root.setOnClickListener {
                // A tap on empty space while the overlay shows acts as a button press, which hides
                // the overlay unless the window flag is false.
                if(StyleModel.pipOverlayShowing.value == true){
                    binding.pipAppsButton.callOnClick()
                }
            }
            btnNavi.setOnClickListener {
                AutoManager.requestInstance().mainController.navi()
            }
            btnMusic.setOnClickListener {
                launch(589)
            }
            btnSetting.setOnClickListener {
                launch(557)
            }
            // This does nothing if the host_fragment slot holds no StyleHost.
            btnApps.setOnClickListener {
                (parentFragmentManager.findFragmentById(R.id.host_fragment) as? StyleHost)?.gotoApps()
            }
            // A long press opens the hotseat beside the button, centred on it.
            btnApps.setOnLongClickListener {
                // For a button at (100, 200) sized 80×60, the dialog gets (180, 230).
                val at = IntArray(2).also { p -> it.getLocationOnScreen(p) }
                HotSeatDialog(at[0] + it.width, at[1] + it.height / 2).show(parentFragmentManager, "HotSeat")
                true
            }
        }

    }

    /**
     * The button's fixed code goes in the third argument after two constant ones.
     */
    private fun launch(keyCode: Int) {
        AutoManager.requestInstance()
            .command(0, 133, keyCode)
    }

}
