/*
 * Factory extensions for property delegation: activities get a delegate built from an inflate
 * function, fragments one built from a bind function taking a View.
 */
package com.valdetra.launcher9.utils

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

fun <A : AppCompatActivity, T : ViewBinding> A.contentView(
    inflate: (LayoutInflater) -> T
): ContentViewBindingDelegate<A, T> = ContentViewBindingDelegate(inflate)


fun <F : Fragment, T : ViewBinding> F.binding(
    bind: (View) -> T
): FragmentViewBindingDelegate<F, T> = FragmentViewBindingDelegate(bind)
