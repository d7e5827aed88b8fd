/*
 * Registers one launchable app for a Robolectric test in two places that the launcher may read
 * separately. The shadow package manager gets the package, its activity pkg.Main and a
 * MAIN/LAUNCHER filter. The shadow LauncherApps gets a LauncherActivityInfo that wraps the same
 * ActivityInfo for the current user. The label and system flag flow into both.
 */
package com.valdetra.launcher9

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherActivityInfoInternal
import android.content.pm.LauncherApps
import android.content.pm.PackageInfo
import android.os.Process
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

/** Installs a launcher app, activity pkg.Main: in the package manager as its launch activity, and
 *  as LauncherApps reports it. */
fun install(pkg: String, label: CharSequence = pkg, system: Boolean = false, notify: Boolean = false) {
    val app = RuntimeEnvironment.getApplication()
    val launcherApps = shadowOf(app.getSystemService(LauncherApps::class.java))
    val appInfo = ApplicationInfo().apply {
        packageName = pkg
        // The flags hold FLAG_SYSTEM only when system is true, and no other flags.
        flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0
    }
    val activity = ActivityInfo().apply {
        // nonLocalizedLabel lets loadLabel return the label as given, without looking up
        // resources.
        packageName = pkg; name = "$pkg.Main"; applicationInfo = appInfo; nonLocalizedLabel = label
    }
    // The package and the activity share one ApplicationInfo, so both report the same flags.
    shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = appInfo })
    shadowOf(app.packageManager).addOrUpdateActivity(activity)
    // This filter is what lets a MAIN/LAUNCHER intent query find pkg.Main.
    shadowOf(app.packageManager).addIntentFilterForActivity(ComponentName(pkg, "$pkg.Main"),
        IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    // LauncherActivityInfo is built by reflection from its (Context, LauncherActivityInfoInternal)
    // constructor, around the same ActivityInfo under this process's user.
    val info = ReflectionHelpers.callConstructor(LauncherActivityInfo::class.java, from(Context::class.java, app),
        from(LauncherActivityInfoInternal::class.java, LauncherActivityInfoInternal(activity, null, Process.myUserHandle())))
    // The activity is listed under the same user handle, so a query for myUserHandle() returns it.
    launcherApps.addActivity(Process.myUserHandle(), info)
    // LauncherApps callbacks hear of the package only when notify is true.
    if (notify) launcherApps.notifyPackageAdded(pkg)
}
