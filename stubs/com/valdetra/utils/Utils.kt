// Stand-in for the maker's com.valdetra.utils library (no registry serves it): reads Android
// system properties, checks payload indices, packs and unpacks ints, blends colours.
package com.valdetra.utils

import android.graphics.Color
import android.os.SystemProperties

object Utils {
    fun getPropForString(key: String, def: String): String = SystemProperties.get(key, def)

    fun getPropForInt(key: String, def: Int): Int = SystemProperties.getInt(key, def)

    fun getPropForBoolean(key: String, def: Boolean): Boolean = SystemProperties.getBoolean(key, def)

    /** True when the array holds an element at index. */
    fun checkIndex(array: IntArray?, index: Int): Boolean = array != null && index in array.indices

    fun checkIndex(array: Array<*>?, index: Int): Boolean = array != null && index in array.indices

    /** Two 16-bit halves in one int: low in bits 0-15, high in bits 16-31. */
    fun make16Int(low: Int, high: Int): Int = (high shl 16) or (low and 0xFFFF)

    /** The byte at index (0 is the lowest) of value. */
    fun byteIndex(value: Int, index: Int): Int = (value shr (index * 8)) and 0xFF

    /** The colour step of steps along the way from one colour to another, channel by channel. */
    fun blendColor(from: Int, to: Int, step: Int, steps: Int): Int {
        fun mix(a: Int, b: Int) = a + (b - a) * step / steps
        return Color.argb(mix(Color.alpha(from), Color.alpha(to)), mix(Color.red(from), Color.red(to)),
            mix(Color.green(from), Color.green(to)), mix(Color.blue(from), Color.blue(to)))
    }

    fun sleep(ms: Long) {
        try {
            Thread.sleep(ms)
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
    }
}
