/*
 * Base for fragments that keep one CardFragment per media type and switch back to the matching
 * card when closed, using a fade.
 */
package com.valdetra.launcher9.style

import android.util.SparseArray
import androidx.annotation.LayoutRes
import com.valdetra.launcher9.R
import com.valdetra.launcher9.base.ExpandModel
import syu.base.BaseFragment

abstract class ExpandFragment : BaseFragment, ExpandModel {
    open var mediaType: Int = 0
    val mCards = SparseArray<CardFragment>()
    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    override fun cardFragment(): CardFragment? {
        // A mediaType with no registered card gives null, so close does nothing.
        return mCards.get(mediaType, null)
    }

    override fun close() {
        cardFragment() ?.let {
            startFragmentWithAnimator(this, it, R.anim.fade_enter, R.anim.fade_exit)
        }
    }
}
