// Stand-in for the maker's com.valdetra.utils library (no registry serves it): reads Android
// system properties.
package com.valdetra.utils

import android.os.SystemProperties

object Utils {
    fun getPropForString(key: String, def: String): String = SystemProperties.get(key, def)

    fun getPropForInt(key: String, def: Int): Int = SystemProperties.getInt(key, def)

    fun getPropForBoolean(key: String, def: Boolean): Boolean = SystemProperties.getBoolean(key, def)
}
