// Stand-in for the radio app's provider client (com.valdetra.radio, another program): its table of
// the stations in each city, local_assert.csv beside this file (city DEF: where no city is known),
// with the favourite marks saved in it, kept here in the same process for the running application.
// A saved mark notifies content://com.valdetra.radio/local_assert.
package com.valdetra.radio.provider

import android.app.ActivityThread
import android.content.ContentResolver
import android.net.Uri
import com.valdetra.radio.entities.RadioStation

object RadioProviderUtils {
    private var app: Any? = null
    private var table = emptyList<RadioStation>()

    private val stations: List<RadioStation>
        get() {
            val app = ActivityThread.currentApplication()
            if (app !== this.app) {
                this.app = app
                table = RadioProviderUtils::class.java.getResourceAsStream("local_assert.csv")!!.bufferedReader().readLines()
                    .drop(1).map { it.split(",") }.map { RadioStation(it[0], it[1].toInt(), it[2]) }
            }
            return table
        }

    fun queryLocalAssert(resolver: ContentResolver): List<RadioStation> = stations

    /** The favourite stations of the city. */
    fun favoritesByCity(resolver: ContentResolver, city: String): List<RadioStation> =
        stations.filter { it.city == city && it.favorite }

    /** Saves the station's favourite mark in the table (found by city and frequency). */
    fun update(resolver: ContentResolver, station: RadioStation) {
        stations.firstOrNull { it.city == station.city && it.freq == station.freq }?.favorite = station.favorite
        resolver.notifyChange(Uri.parse("content://com.valdetra.radio/local_assert"), null)
    }
}
