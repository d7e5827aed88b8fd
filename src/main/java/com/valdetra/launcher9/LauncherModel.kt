package com.valdetra.launcher9

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LauncherApps
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.UserHandle
import androidx.core.content.res.ResourcesCompat
import com.valdetra.launcher9.apps.AppMetaData
import com.valdetra.launcher9.apps.LauncherUtils
import java.util.function.Consumer
import syu.base.PipWindow

/**
 * The installed launcher apps. While anything listens they are kept current through LauncherApps'
 * package callbacks; the hotseat and the PiP list look their saved components up here.
 */
class LauncherModel(private val context: Context) {
    /**
     * Replaces an app's icon with the launcher's own drawable named prefix + package name (dots as
     * underscores), where one exists.
     */
    class Filter(private val prefix: String) {
        /**
         * Resource names can't hold dots, hence the underscores: a.b.c with "pip_icon_" looks up
         * pip_icon_a_b_c. getIdentifier returns 0 when no such drawable exists.
         * LauncherApplication.me must already be set.
         */
        private fun iconId(componentName: ComponentName): Int {
            val app = LauncherApplication.me
            return app.resources.getIdentifier(
                prefix + componentName.packageName.replace('.', '_'), "drawable", app.packageName
            )
        }

        fun contains(componentName: ComponentName) = iconId(componentName) != 0

        /** The replacement icon, null when the app keeps its own. */
        fun fixIcon(componentName: ComponentName, icon: Drawable): Drawable? =
            iconId(componentName).takeIf { it != 0 }
                ?.let { ResourcesCompat.getDrawable(LauncherApplication.me.resources, it, null) }
    }

    interface OnAppsChangedListener {
        fun onChanged(apps: MutableList<AppMetaData>)
    }

    /** The app page's icons: the launcher's "app_icon_<package>" drawables, drawn without a tile. */
    val appIconFilter = Filter("app_icon_")

    /** The PiP window that the last PiP launch went into. */
    var pipWindow: PipWindow? = null

    private val launcherApps = context.getSystemService(LauncherApps::class.java)
    private val listeners = ArrayList<OnAppsChangedListener>()
    /**
     * Replaced whole, never changed in place.
     */
    private var mApps: Map<ComponentName, AppMetaData> = emptyMap()

    private val callback = object : LauncherApps.Callback() {
        // Removals filter the cached map. Additions and changes reload everything.
        override fun onPackageRemoved(packageName: String, user: UserHandle) =
            changed(mApps.filterKeys { it.packageName != packageName })

        override fun onPackageAdded(packageName: String, user: UserHandle) = changed(load())

        override fun onPackageChanged(packageName: String, user: UserHandle) = changed(load())

        override fun onPackagesAvailable(packageNames: Array<String>, user: UserHandle, replacing: Boolean) =
            changed(load())

        override fun onPackagesUnavailable(packageNames: Array<String>, user: UserHandle, replacing: Boolean) =
            changed(mApps.filterKeys { it.packageName !in packageNames })
    }

    /**
     * Each loaded app gets the launcher's icon where one exists, and a PiP launch.
     */
    private fun load(): Map<ComponentName, AppMetaData> =
        LauncherUtils.getLauncherApps(null, launcherApps, context).mApps.onEach { (name, app) ->
            appIconFilter.fixIcon(name, app.mIcon)?.let { app.mIcon = it }
            withPipLaunch(app)
        }

    /** The app also launches into a PiP window, which becomes pipWindow. */
    private fun withPipLaunch(app: AppMetaData) {
        // Built once per app, so each PiP launch sends the same intent.
        val intent = Intent(Intent.ACTION_MAIN).setComponent(app.componentName)
            .addCategory(Intent.CATEGORY_LAUNCHER)
        // pipWindow is set before the task starts.
        app.mPipLaunchCallback = Consumer { window ->
            pipWindow = window
            window.startTask(intent)
        }
    }

    private fun sortedApps(): MutableList<AppMetaData> =
        mApps.values.sortedWith(LauncherUtils.ALPHABETICAL_COMPARATOR).toMutableList()

    private fun changed(apps: Map<ComponentName, AppMetaData>) {
        mApps = apps
        // The copy lets a listener unregister during the call, and each listener gets its own
        // list.
        listeners.toList().forEach { it.onChanged(sortedApps()) }
    }

    /** The listener hears the apps, sorted by name, at once and after every package change. */
    fun registerOnAppsChangedListenerForAllApps(listener: OnAppsChangedListener) {
        // The first listener loads the apps and starts the package callbacks, which run on the
        // main thread.
        if (listeners.isEmpty()) {
            mApps = load()
            launcherApps.registerCallback(callback, Handler(Looper.getMainLooper()))
        }
        // Added before being called, and told the apps at once.
        listeners.add(listener)
        listener.onChanged(sortedApps())
    }

    fun unregisterOnAppsChangedListenerForAllApps(listener: OnAppsChangedListener) {
        // Only the last listener's removal stops the callbacks, and an unknown listener changes
        // nothing. The next first registration reloads.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            launcherApps.unregisterCallback(callback)
        }
    }

    /** The installed apps among the given components, in their order; the others are left out. */
    fun getBestApps(context: Context, names: List<ComponentName>): MutableList<AppMetaData> {
        val apps = context.getSystemService(LauncherApps::class.java)
        // Looked up by package, not by the named activity. Packages that getAppMetaData finds
        // nothing for are dropped.
        return names.mapNotNull { LauncherUtils.getAppMetaData(apps, it.packageName, appIconFilter) }
            .toMutableList()
    }

    /** As getBestApps, with the icons through filter. */
    fun checkLastApps(names: List<ComponentName>, filter: Filter?): MutableList<AppMetaData> =
        names.mapNotNull { LauncherUtils.getAppMetaData(launcherApps, it.packageName, filter) }
            .onEach(::withPipLaunch).toMutableList()
}
