/*
 * Declares one callback, gotoApps, taking no arguments and returning nothing.
 */
package com.valdetra.launcher9.style

interface IGoApps {
    fun gotoApps()
}
