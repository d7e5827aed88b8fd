package com.valdetra.hmi

/** A report of the HMI page: an event and its value (engine_state: onLoad, onStart, onDestroy). */
data class Info(val event: String, val value: String)
