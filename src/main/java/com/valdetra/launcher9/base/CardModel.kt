/*
 * Contract for a card that can expand and supplies its ExpandFragment.
 */
package com.valdetra.launcher9.base

import com.valdetra.launcher9.style.ExpandFragment

interface CardModel {
    fun expandFragment(): ExpandFragment
    fun expand()
}
