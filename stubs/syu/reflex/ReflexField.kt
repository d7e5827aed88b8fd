// Stand-in for the maker's syu reflection helpers (no registry serves them): reads and writes a
// field, private ones included, by name; a failed read gives null.
package syu.reflex

import android.util.Log

class ReflexField(private val clazz: Class<*>, private val name: String) {
    private val field by lazy { clazz.getDeclaredField(name).apply { isAccessible = true } }

    fun getFieldValue(target: Any?): Any? = try {
        field.get(target)
    } catch (e: Exception) {
        Log.w("ReflexField", "$name: $e")
        null
    }

    fun setField(target: Any?, value: Any?) {
        try {
            field.set(target, value)
        } catch (e: Exception) {
            Log.w("ReflexField", "$name: $e")
        }
    }
}
