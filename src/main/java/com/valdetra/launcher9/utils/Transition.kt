/*
 * Helpers for androidx transitions and for coalescing bursts of callbacks. beginSequentTransition
 * ends the group's running transitions and chains the transitions gathered by a TransitionScope
 * builder into one sequential TransitionSet. It then starts a delayed transition before applying
 * the view changes, which that set animates. onEnd and onStart each attach a listener for a single
 * event and return the same transition, so calls can be chained. debounceRetainNewest wraps a
 * suspend callback so that at most one newest value waits while the callback runs.
 */
package com.valdetra.launcher9.utils

import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun ViewGroup.beginSequentTransition(reverse: Boolean = false, transitionBuilder: TransitionScope.() -> Unit, updateViews: () -> Unit = {}) {
    val scope = TransitionScope().apply(transitionBuilder)
    // With reverse set, the collected transitions play last to first; for example, fade then move
    // becomes move then fade.
    val transitions = if(reverse) scope.transitions.asReversed() else scope.transitions
    // Ending earlier transitions first jumps their views to their end state, so the new set starts
    // from a settled layout.
    TransitionManager.endTransitions(this)
    val set = TransitionSet().setOrdering(TransitionSet.ORDERING_SEQUENTIAL)
    for(transition in transitions) set.addTransition(transition)
    TransitionManager.beginDelayedTransition(this, set)
    // This must run after beginDelayedTransition, which captures the current state as the start;
    // changes made earlier would not animate.
    updateViews()
}

fun Transition.onEnd(onEnd: () -> Unit): Transition {
    addListener(object : Transition.TransitionListener {
        override fun onTransitionEnd(transition: Transition) {
            onEnd()
        }

        override fun onTransitionStart(transition: Transition) {}
        override fun onTransitionCancel(transition: Transition) {}
        override fun onTransitionPause(transition: Transition) {}
        override fun onTransitionResume(transition: Transition) {}
    })
    return this
}

fun Transition.onStart(onStart: () -> Unit): Transition {
    addListener(object : Transition.TransitionListener {
        override fun onTransitionEnd(transition: Transition) {
        }

        override fun onTransitionStart(transition: Transition) {
            onStart()
        }

        override fun onTransitionCancel(transition: Transition) {}
        override fun onTransitionPause(transition: Transition) {}
        override fun onTransitionResume(transition: Transition) {}
    })
    return this
}

// Runs callback for the first value at once; values arriving while it runs collapse into the newest one, which runs afterwards
fun <T> debounceRetainNewest(coroutineScope: CoroutineScope, callback: suspend (T) -> Unit): (T) -> Unit {
    var mutex: Job? = null
    var launchSuspendFun: (suspend () -> Unit)? = null
    return { it: T ->
        launchSuspendFun = {
            callback(it)
            val next = launchSuspendFun
            if(next != null) {
                // A value queued while callback ran replaces the closure, so this relaunches with
                // only the newest one, taken before the slot is cleared for later values.
                launchSuspendFun = null
                mutex = coroutineScope.launch {
                    next()
                }
            }
        }
        // A new coroutine starts only when none is active; otherwise the value waits in
        // launchSuspendFun and replaces any older waiting value. Example: if 2 and 3 arrive while
        // 1 runs, the callback gets 1 and then 3.
        if(mutex?.isActive != true) {
            mutex = coroutineScope.launch {
                launchSuspendFun?.let {
                    launchSuspendFun = null
                    it()
                }
            }
        }
    }
}
