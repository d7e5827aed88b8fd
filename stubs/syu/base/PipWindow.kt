// Stand-in for the maker's syu base library (no registry serves it): a picture-in-picture window
// that runs another app's task inside the launcher (the embedded window implements it).
package syu.base

import android.content.Intent

interface PipWindow {
    /** Starts the activity as the window's task. */
    fun startTask(intent: Intent)

    /** Ends the task the window runs. */
    fun removeTask()
}
