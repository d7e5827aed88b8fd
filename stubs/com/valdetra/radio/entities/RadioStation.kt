// Stand-in for the radio app (com.valdetra.radio, another program): a station of its table, on a
// frequency (FM in 10 kHz, AM in kHz) in a city, with the user's favourite mark.
package com.valdetra.radio.entities

class RadioStation(val city: String?, val freq: Int?, val title: String?) {
    var favorite = false
}
