// Stand-in for the radio app (com.valdetra.radio, another program): a preset of the tuner, its
// number in the band (index), its key (id: band | UI index), frequency and area. A preset is the
// same one while its key is, whatever it is tuned to.
package com.valdetra.radio.entities

class Station(val index: Int, val id: Int, val freq: Int, val area: Int) {
    override fun equals(other: Any?) = other is Station && other.id == id

    override fun hashCode() = id
}
