// Stand-in for the media app's provider client (com.valdetra.media, another program): the lists
// that the launcher queries from the app, read here in the same process.
package com.valdetra.media.provider

import android.content.ContentResolver
import com.valdetra.media.entities.RadioSource
import com.valdetra.media.online.OnlineRadioService

object MediaProviderUtils {
    /** The online stations (the app's list 8). */
    fun onlineList(resolver: ContentResolver): List<RadioSource> = OnlineRadioService.stations()
}
