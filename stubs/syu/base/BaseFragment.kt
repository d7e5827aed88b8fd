// Stand-in for the maker's syu base library (no registry serves it): the fragment base class
// whose Back handling the activity asks first, with a main-thread handler for delayed work, the
// swap of child fragments in a container and of one fragment for another in its place, and the
// results that other fragments hand on through a fragment manager.
package syu.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

open class BaseFragment : Fragment {
    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /** Posts this fragment's delayed work on the main thread (callers use mH and getMH()). */
    @JvmField
    val mH: Handler = Handler(Looper.getMainLooper())

    fun getMH(): Handler = mH

    /** True when this fragment has consumed Back. */
    open fun onBackPressed(): Boolean = false

    /** The fragment that the container id shows (added and not hidden), else fallback. */
    fun currentShowFragment(fallback: Fragment? = null, fragmentManager: FragmentManager, @IdRes id: Int): Fragment? =
        fragmentManager.fragments.lastOrNull { it.id == id && !it.isHidden } ?: fallback

    /**
     * Shows fragment in this fragment's container id with the enter and exit animations, hiding
     * the one shown there; a hidden fragment keeps its view and state until it is shown again.
     */
    fun replayContent(@IdRes id: Int, fragment: Fragment, @AnimRes enter: Int, @AnimRes exit: Int) {
        val current = currentShowFragment(null, childFragmentManager, id)
        if (current === fragment) return
        val transaction = childFragmentManager.beginTransaction().setCustomAnimations(enter, exit)
        current?.let { transaction.hide(it) }
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(id, fragment)
        transaction.commit()
    }

    /**
     * Shows to in from's place (its container in the same fragment manager) with the enter and exit
     * animations, hiding from, which keeps its view and state until it is shown again.
     */
    fun startFragmentWithAnimator(from: Fragment, to: Fragment, @AnimRes enter: Int, @AnimRes exit: Int) {
        val transaction = from.parentFragmentManager.beginTransaction().setCustomAnimations(enter, exit).hide(from)
        if (to.isAdded) transaction.show(to) else transaction.add(from.id, to)
        transaction.commit()
    }

    /** Hears each result that a fragment sets under key on fragmentManager while this one lives. */
    fun setFragmentManagerObserver(fragmentManager: FragmentManager, key: String, observer: (Bundle) -> Unit) =
        fragmentManager.setFragmentResultListener(key, this) { _, result -> observer(result) }
}
