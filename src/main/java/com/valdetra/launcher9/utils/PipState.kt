/*
 * Holds two app-wide LiveData flags: whether the app page is shown, starting false, and whether
 * PiP is active, starting true. The setters assign value directly, so call them on the main
 * thread.
 */
package com.valdetra.launcher9.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object PipState {
    private val _showAppPage = MutableLiveData(false)
    private val _activePipState = MutableLiveData(true)
    val showAppPage: LiveData<Boolean> = _showAppPage
    val activePipState: LiveData<Boolean> = _activePipState
    fun showAppPage(show: Boolean) {
        _showAppPage.value = show
    }

    fun setActivePip(active: Boolean) {
        _activePipState.value = active
    }
}
