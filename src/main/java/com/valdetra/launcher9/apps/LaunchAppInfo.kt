package com.valdetra.launcher9.apps

import android.content.ComponentName

/**
 * The launcher apps found at one moment, by component.
 */
class LaunchAppInfo(val mApps: Map<ComponentName, AppMetaData>)
