/*
 * Collects androidx transitions in call order: fade and slide each build a transition, apply the
 * caller's configuration lambda, attach the optional end callback and append it to the shared
 * list.
 */
package com.valdetra.launcher9.utils

import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.Transition

class TransitionScope {
    /**
     * Internal so that code in the same module can read the transitions in the order they were
     * added.
     */
    internal val transitions = mutableListOf<Transition>()

    fun fade(onEnd: (() -> Unit)? = null, config: Fade.() -> Unit = {}) {
        val transition = Fade().apply(config)
        if (onEnd != null) {
            transition.onEnd(onEnd)
        }
        transitions.add(transition)
    }

    fun slide(onEnd: (() -> Unit)? = null, config: Slide.() -> Unit = {}) {
        val transition = Slide().apply(config)
        if (onEnd != null) {
            transition.onEnd(onEnd)
        }
        transitions.add(transition)
    }
}
