// Stand-in for the maker's syu base library (no registry serves it): the fragment base class
// whose Back handling the activity asks first.
package syu.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

open class BaseFragment : Fragment {
    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /** True when this fragment has consumed Back. */
    open fun onBackPressed(): Boolean = false
}
