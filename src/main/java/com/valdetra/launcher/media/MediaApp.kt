package com.valdetra.launcher.media

import android.graphics.drawable.Drawable

/** The app that owns the active media session. */
data class MediaApp(val packageName: String, val appTitle: CharSequence?, val appIcon: Drawable?) {
    /**
     * Valid only with a non-empty package name.
     */
    val isValid: Boolean get() = packageName.isNotEmpty()
}
