package com.valdetra.launcher9.apps

import android.content.ComponentName
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.View
import com.valdetra.launcher9.LauncherApplication
import java.util.function.Consumer
import syu.base.PipWindow

/**
 * One launchable app: its title, component and icon, and what a tap (launchTarget), the app menu
 * (menuAction) and a PiP launch do. Two entries are equal when they name the same component.
 */
class AppMetaData(
    title: String,
    val componentName: ComponentName,
    icon: Drawable,
    launchTarget: Consumer<View>? = null,
    menuAction: Consumer<Context>? = null
) {
    val mDisplayName: String = title
    var mIcon: Drawable = icon
    val mLaunchCallback: Consumer<View>? = launchTarget
    val mMenuCallback: Consumer<Context>? = menuAction
    var mPipLaunchCallback: Consumer<PipWindow>? = null

    /** A system app cannot be uninstalled; a package the package manager does not know is none. */
    val isSystemApp: Boolean by lazy {
        // Worked out once, on first read. A later install or removal of the package does not
        // change it.
        try {
            LauncherApplication.me.packageManager.getApplicationInfo(componentName.packageName, 0)
                .flags and ApplicationInfo.FLAG_SYSTEM != 0
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Title, icon and callbacks do not count, so sets and lists keep one entry per component.
     */
    override fun equals(other: Any?) = other is AppMetaData && other.componentName == componentName

    /**
     * Must follow equals: the component alone.
     */
    override fun hashCode() = componentName.hashCode()
}
