/*
 * Builds app entries for the launcher from the current user's launcher activities and starts apps
 * from them. getLauncherApps turns every launcher activity into an AppMetaData keyed by component.
 * getAppMetaData does the same for the first activity of one package. getMostRecentApps ranks a
 * week of usage stats and resolves each qualifying package through getAppMetaData, so both paths
 * build the same kind of entry with an explicit MAIN/LAUNCHER intent and the NEW_TASK flag. The
 * two launchApp overloads start either a ready intent or a package's default launch intent.
 */
package com.valdetra.launcher9.apps

import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LauncherApps
import android.os.Process
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import com.valdetra.launcher9.LauncherModel
import com.valdetra.utils.ActivityUtils
import java.util.Collections
import java.util.Comparator
import java.util.function.Consumer

class LauncherUtils {
    companion object {
        val EMPTY_APP_INFO = LaunchAppInfo(emptyMap())

        /**
         * Compares display names ignoring case, so "apple" sorts before "Banana".
         */
        val ALPHABETICAL_COMPARATOR: Comparator<AppMetaData> =
            Comparator.comparing<AppMetaData, String>(
                AppMetaData::mDisplayName,
            ) { a, b -> a.compareTo(b, true) }

        fun launchApp(context: Context, intent: Intent) {
            Log.e("Launch","----------->> launchApp  : $intent")
            ActivityUtils.startActivitySafely(context, intent)
        }

        fun launchApp(context: Context, pkg: String) {
            var intent = context.packageManager.getLaunchIntentForPackage(pkg)?.apply {
                addCategory(Intent.CATEGORY_LAUNCHER)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // Any exception thrown while starting the activity is discarded, so a failed launch
            // has no visible effect here.
            try {
                context.startActivity(intent)
            } catch (_: Exception) {
            }
        }

        /**
         * Looks only in the calling user's profile and returns the first activity listed, or null
         * when the package has no launcher activity.
         */
        fun getLauncherActivity(launcherApps: LauncherApps, packageName: String): ComponentName? {
            val userHandle = Process.myUserHandle()
            val activityList = launcherApps.getActivityList(packageName, userHandle)

            if (!activityList.isNullOrEmpty()) {
                return activityList[0].componentName
            }

            return null
        }

        fun getAppTitle(launcherApps: LauncherApps, packageName: String): String? {
            val userHandle = Process.myUserHandle()
            val activityList = launcherApps.getActivityList(packageName, userHandle)

            if (!activityList.isNullOrEmpty()) {
                return activityList[0].label?.toString()
            }

            return null
        }

        /**
         * Builds only from the first launcher activity of the package. When filter is null, or its
         * fixIcon returns null, the badged XHIGH-density icon is used unchanged.
         */
        fun getAppMetaData(
            launcherApps: LauncherApps,
            packageName: String,
            filter: LauncherModel.Filter? = null
        ): AppMetaData? {
            val userHandle = Process.myUserHandle()
            val activityList = launcherApps.getActivityList(packageName, userHandle)

            if (!activityList.isNullOrEmpty()) {
                return activityList[0]?.let {
                    val intent = Intent(Intent.ACTION_MAIN).apply {
                        component = it.componentName
                        addCategory(Intent.CATEGORY_LAUNCHER)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    val icon = it.getBadgedIcon(DisplayMetrics.DENSITY_XHIGH)
                    AppMetaData(
                        it.label.toString(),
                        it.componentName,
                        filter?.fixIcon(
                            it.componentName, icon
                        ) ?: icon,
                        launchTarget = Consumer<View> { view ->
                            ActivityUtils.startActivitySafely(view, intent)
                        })
                }
            }

            return null
        }

        /**
         * A null blackList skips nothing. A listed package name excludes every activity of that
         * package. The launcher's own package is always left out.
         */
        fun getLauncherApps(
            blackList: Set<String>? = null,
            launcherApps: LauncherApps,
            context: Context
        ): LaunchAppInfo {
            val apps = launcherApps.getActivityList(null, Process.myUserHandle())
            // Keyed by ComponentName, so a package with two launcher activities gives two entries.
            val metaDataMap: MutableMap<ComponentName, AppMetaData> =
                HashMap(apps.size)

            apps.filterNot {
                it.componentName.packageName == context.packageName
            }.forEach {
                val componentName = it.componentName
                val pkg = componentName.packageName
                if (blackList?.contains(pkg) == true) {
                    return@forEach
                }

                val intent = Intent(Intent.ACTION_MAIN).apply {
                    component = componentName
                    addCategory(Intent.CATEGORY_LAUNCHER)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                // The icon is requested at XHIGH density and includes the work-profile badge where
                // one applies.
                val icon = it.getBadgedIcon(DisplayMetrics.DENSITY_XHIGH)

                metaDataMap[componentName] = AppMetaData(
                    title = it.label.toString(),
                    componentName = componentName,
                    icon = icon,
                    launchTarget = Consumer<View> { view ->
                        ActivityUtils.startActivitySafely(view, intent)
                    },
                    menuAction = Consumer<Context> { context ->
                        val alt = context.packageManager.getLaunchIntentForPackage(pkg)

                        launchApp(context, alt ?: intent)
                    })
            }

            return LaunchAppInfo(metaDataMap)
        }

        /**
         * Returns at most mRecentAppsSize entries, or fewer when not enough qualifying packages
         * were used in the past week.
         */
        fun getMostRecentApps(context: Context, mRecentAppsSize: Int): ArrayList<AppMetaData> {
            val usageStatsManager =
                context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
            val launcherApps = context.getSystemService(LauncherApps::class.java)

            val mostRecentApps = ArrayList<AppMetaData>()

            // Usage over the last seven days
            val usageStatsList = usageStatsManager.queryUsageStats(
                UsageStatsManager.INTERVAL_WEEKLY,
                System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 7,
                System.currentTimeMillis()
            )

            // The window above is 604,800,000 ms, computed in Int arithmetic, which still fits.
            // When no stats come back, the empty list is returned.
            if (usageStatsList.isEmpty()) {
                return mostRecentApps
            }

            // The order here decides which apps win the limited slots.
            Collections.sort(usageStatsList, LastTimeUsedComparator())

            val len = usageStatsList.size
            // Skipped entries don't advance count. For example, with size 2 and the launcher's own
            // package listed first, that entry is skipped and the next two qualifying packages
            // fill the list.
            val max = Math.min(mRecentAppsSize, len)
            var index = 0
            var count = 0
            while (count < max && index < len) {
                val stats = usageStatsList[index++]

                val packageName = stats.packageName
                // Drops the launcher itself and packages with zero foreground time in the window.
                if (packageName == context.packageName || stats.totalTimeInForeground == 0L) {
                    continue
                }

                val intent = context.packageManager.getLaunchIntentForPackage(packageName)
                // Only packages whose launch intent carries the launcher category can appear.
                if (intent == null || !intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                    continue
                }

                getAppMetaData(launcherApps, packageName)?.let {
                    // The contains check uses AppMetaData equality and keeps a package reported
                    // twice from taking two slots.
                    if (!mostRecentApps.contains(it)) {
                        mostRecentApps.add(it)
                        count++
                    }
                }
            }

            return mostRecentApps
        }
    }
}
