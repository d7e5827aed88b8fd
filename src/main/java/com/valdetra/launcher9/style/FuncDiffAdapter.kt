/*
 * Compares two Func lists for DiffUtil, treating a null list as empty.
 */
package com.valdetra.launcher9.style

import androidx.recyclerview.widget.DiffUtil

class FuncDiffAdapter(
    val oldList: List<Func>?,
    val newList: List<Func>?
): DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList?.size ?: 0
    }

    override fun getNewListSize(): Int {
        return newList?.size ?: 0
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList?.get(oldItemPosition)
        val newItem = newList?.get(newItemPosition)
        // Equality uses Func.equals, which means the same pkg; null entries never match.
        return oldItem != null && newItem != null && oldItem == newItem
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Contents count as the same whenever the package matches, so a changed message on the
        // same package is not reported as a change.
        return areItemsTheSame(oldItemPosition, newItemPosition)
    }
}
