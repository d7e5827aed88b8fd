package com.valdetra.launcher9.utils

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Inflates the binding on first use and makes its root the activity's content view.
 */
class ContentViewBindingDelegate<A : AppCompatActivity, T : ViewBinding>(
    private val inflate: (LayoutInflater) -> T
) : ReadOnlyProperty<A, T> {
    private var binding: T? = null

    override fun getValue(thisRef: A, property: KProperty<*>): T =
        binding ?: inflate(thisRef.layoutInflater).also {
            binding = it
            thisRef.setContentView(it.root)
        }
}
