package com.valdetra.hmi

/** The keys of the events that the launcher sends the 3D scene through EventManager. */
enum class HMIState(val value: Int) {
    /**
     * These numbers are the EventManager keys, and posters and handlers must agree on them.
     */
    SPEED(0), SPEED_UNIT(1), OPEN_DOOR(2), COLOR(3), DEBUG_MODE(4)
}
