// Stand-in for the maker's syu reflection helpers (no registry serves them): calls a method,
// hidden ones included, by name; a failed lookup or call gives null.
package syu.reflex

import android.util.Log

class ReflexMethod<T>(private val name: String) {
    private var clazz: Class<*>? = null
    private var target: Any? = null
    private var params: Array<out Any?> = emptyArray()

    fun setupClass(clazz: Class<*>): ReflexMethod<T> = apply { this.clazz = clazz }

    fun target(target: Any?): ReflexMethod<T> = apply { this.target = target }

    fun params(vararg params: Any?): ReflexMethod<T> = apply { this.params = params }

    @Suppress("UNCHECKED_CAST")
    fun call(): T? = try {
        val owner = clazz ?: target!!.javaClass
        val method = generateSequence(owner) { it.superclass }
            .flatMap { it.declaredMethods.asSequence() }
            .first { it.name == name && accepts(it.parameterTypes) }
        method.isAccessible = true
        method.invoke(target, *params) as T?
    } catch (e: Exception) {
        Log.w("ReflexMethod", "$name: $e")
        null
    }

    private fun accepts(types: Array<Class<*>>): Boolean =
        types.size == params.size && types.indices.all { i ->
            params[i] == null && !types[i].isPrimitive || params[i] != null && boxed(types[i]).isInstance(params[i])
        }

    private fun boxed(type: Class<*>): Class<*> = if (type.isPrimitive) type.kotlin.javaObjectType else type
}
