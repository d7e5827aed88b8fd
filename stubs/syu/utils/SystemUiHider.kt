// Stand-in for the maker's syu base library (no registry serves it): hides the system bars while
// a screen shows (setup) and gives them back (clear).
package syu.utils

import android.view.View

@Suppress("DEPRECATION")
class SystemUiHider(private val view: View) {
    private var before = 0

    fun setup() {
        before = view.systemUiVisibility
        view.systemUiVisibility = before or View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    fun clear() {
        view.systemUiVisibility = before
    }
}
