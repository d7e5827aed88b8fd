package com.valdetra.hmi

/** A door of the car opened or closed: 0 front left, 1 front right, 2 rear left, 3 rear right. */
data class DoorState(val index: Int, val isOpen: Boolean)
