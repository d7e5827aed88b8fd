// Stand-in for the media app's provider client (com.valdetra.media, another program): the lists
// that the launcher queries from the app and the favourite marks it saves there, read and kept
// here in the same process by the app's services. A saved entry's list notifies its observers
// (content://com.valdetra.media/list/1 the songs, list/8 the online stations).
package com.valdetra.media.provider

import android.content.ContentResolver
import android.net.Uri
import com.valdetra.media.entities.AudioSource
import com.valdetra.media.entities.MediaSource
import com.valdetra.media.entities.RadioSource
import com.valdetra.media.service.MediaService

object MediaProviderUtils {
    private const val MUSIC = "com.valdetra.media.music.MusicService"
    private const val ONLINE = "com.valdetra.media.online.OnlineRadioService"

    /** The online stations (the app's list 8). */
    @Suppress("UNCHECKED_CAST")
    fun onlineList(resolver: ContentResolver): List<RadioSource> = MediaService.of(serviceClass = ONLINE).playList as List<RadioSource>

    /** The songs of the music play list (the app's list 1). */
    @Suppress("UNCHECKED_CAST")
    fun playListAudios(resolver: ContentResolver): List<AudioSource> = MediaService.of(serviceClass = MUSIC).playList as List<AudioSource>

    /** All songs (the app's list 2). */
    @Suppress("UNCHECKED_CAST")
    fun allAudios(resolver: ContentResolver): List<AudioSource> = MediaService.of(serviceClass = MUSIC).entries as List<AudioSource>

    /** The songs marked favourite (the app's list 3). */
    fun favoriteAudios(resolver: ContentResolver): List<AudioSource> = allAudios(resolver).filter { it.isFavorite }

    /** Saves the entry's favourite mark in its list, found by path. */
    fun update(resolver: ContentResolver, source: MediaSource) {
        val list = if (source is RadioSource) 8 else 1
        val entries = if (list == 8) onlineList(resolver) else allAudios(resolver)
        entries.firstOrNull { it.path == source.path }?.isFavorite = source.isFavorite
        resolver.notifyChange(Uri.parse("content://com.valdetra.media/list/$list"), null)
    }
}
