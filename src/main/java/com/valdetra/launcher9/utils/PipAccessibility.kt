/*
 * Hides or shows the pinned (picture-in-picture) stack by calling setPinnedStackVisible on the
 * activity manager service through ReflexMethod. Two of the toggles also set a fragment's maximum
 * lifecycle state, so the fragment pauses while the stack is hidden.
 */
package com.valdetra.launcher9.utils

import android.app.ActivityManager
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import syu.reflex.ReflexMethod

object PipAccessibility {
    const val TAG = "PipAccessibility"
    /**
     * Obtained by calling ActivityManager's static getService by name, only on first use; later
     * toggles reuse that same object.
     */
    private val activityManager by lazy {
        ReflexMethod<Any>("getService")
            .setupClass(ActivityManager::class.java).call()
    }

    fun hideWithLifecycle(workspace: Fragment) {
        Log.i(TAG, "hideWithLifecycle")
        setPinnedStackVisible(false)
        // Capping at STARTED pauses the fragment without stopping it; commit only schedules the
        // transaction, so the pause lands after this returns.
        workspace.parentFragmentManager.beginTransaction()
            .setMaxLifecycle(workspace, Lifecycle.State.STARTED).commit()
    }

    fun showWithLifecycle(workspace: Fragment) {
        Log.i(TAG, "showWithLifecycle")
        setPinnedStackVisible()
        workspace.parentFragmentManager.beginTransaction()
            .setMaxLifecycle(workspace, Lifecycle.State.RESUMED).commit()
    }

    fun hidePip() {
        Log.i(TAG, "hidePip")
        setPinnedStackVisible(false)
    }

    fun showPip() {
        Log.i(TAG, "showPip")
        setPinnedStackVisible(true)
    }

    private fun setPinnedStackVisible(visible: Boolean = true) {
        ReflexMethod<Unit>("setPinnedStackVisible")
            .target(activityManager)
            .params(visible)
            .call()
    }
}
