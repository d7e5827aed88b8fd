// Stand-in for the radio app's provider client (com.valdetra.radio, another program): its table of
// the stations in each city, local_assert.csv beside this file (city DEF: where no city is known),
// read here in the same process.
package com.valdetra.radio.provider

import android.content.ContentResolver
import com.valdetra.radio.entities.RadioStation

object RadioProviderUtils {
    private val stations by lazy {
        RadioProviderUtils::class.java.getResourceAsStream("local_assert.csv")!!.bufferedReader().readLines()
            .drop(1).map { it.split(",") }.map { RadioStation(it[0], it[1].toInt(), it[2]) }
    }

    fun queryLocalAssert(resolver: ContentResolver): List<RadioStation> = stations
}
