/*
 * Blank BaseFragment with one shared instance, me, which MainFragment puts in its body slot.
 */
package com.valdetra.launcher9.base

import syu.base.BaseFragment

class EmptyFragment : BaseFragment() {
    companion object {
        val me: EmptyFragment = EmptyFragment()
    }
}
