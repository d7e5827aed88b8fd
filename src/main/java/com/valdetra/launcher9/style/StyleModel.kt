/*
 * Shares two global picture-in-picture flags: the window starts shown and the overlay starts
 * hidden.
 */
package com.valdetra.launcher9.style

import androidx.lifecycle.MutableLiveData

object StyleModel {

    val pipWindowShowing = MutableLiveData<Boolean>().apply {
        value = true
    }

    val pipOverlayShowing = MutableLiveData<Boolean>().apply {
        value = false
    }
}
