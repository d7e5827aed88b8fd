/*
 * Contract for an expanded view that can close and may return its CardFragment.
 */
package com.valdetra.launcher9.base

import com.valdetra.launcher9.style.CardFragment

interface ExpandModel {

    fun close()
    fun cardFragment(): CardFragment?
}
