// Stand-in for the maker's com.valdetra.utils library (no registry serves it): starts an
// activity, and logs rather than crashes when it cannot be started.
package com.valdetra.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View

object ActivityUtils {
    private const val TAG = "ActivityUtils"

    /** True when the activity was started. */
    fun startActivitySafely(context: Context, intent: Intent): Boolean {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            Log.w(TAG, "no activity for $intent", e)
            false
        } catch (e: SecurityException) {
            Log.w(TAG, "not allowed to start $intent", e)
            false
        }
    }

    fun startActivitySafely(view: View, intent: Intent) = startActivitySafely(view.context, intent)

    /** Starts the package's launch activity; false when it has none. */
    fun startActivitySafely(context: Context, packageName: String): Boolean =
        context.packageManager.getLaunchIntentForPackage(packageName)
            ?.let { startActivitySafely(context, it) } ?: false
}
