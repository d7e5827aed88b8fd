package com.valdetra.launcher9

/**
 * The launcher's fixed settings.
 */
object LauncherConstant {
    /** The PiP list's icons: the launcher's "pip_icon_<package>" drawables where they exist. */
    val pipfilter = LauncherModel.Filter("pip_icon_")
}
