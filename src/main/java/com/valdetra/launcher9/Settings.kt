package com.valdetra.launcher9

import android.content.ComponentName
import android.content.Context

/**
 * The launcher's saved choices: lists of components (the hotseat's apps, the PiP list's apps),
 * kept in the "LauncherSettings" preferences.
 */
class Settings(context: Context) {
    companion object {
        const val KEY_EMBEDDED_APPS_NAME = "embedded_apps"
        const val KEY_COMMON_APPS = "common_apps"
        private const val SEPARATOR = ";"
    }

    private val preferences = context.getSharedPreferences("LauncherSettings", Context.MODE_PRIVATE)

    /** The hotseat's apps, in their order. */
    var commonApps: List<ComponentName>
        get() = getComponentNames(KEY_COMMON_APPS)
        set(value) = setComponentNames(KEY_COMMON_APPS, value)

    /**
     * A missing key reads as "", which yields no component, so the list is empty. Any part that
     * does not unflatten is dropped, not kept as null.
     */
    fun getComponentNames(key: String): List<ComponentName> =
        preferences.getString(key, "")!!.split(SEPARATOR)
            .mapNotNull { ComponentName.unflattenFromString(it) }

    fun setComponentNames(key: String, names: List<ComponentName>) {
        // The list's order is kept. The write goes out without waiting for the disk.
        preferences.edit().putString(key, names.joinToString(SEPARATOR) { it.flattenToString() }).apply()
    }
}
