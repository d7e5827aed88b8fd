/*
 * Holds, for the whole process, the music presenter and the audio and favorite lists, which stay
 * null until assigned, plus an observable list index that starts at 1.
 */
package com.valdetra.launcher9

import androidx.lifecycle.MutableLiveData

import com.valdetra.media.entities.MediaSource
import com.valdetra.media.service.MediaPresenter

object MusicEntry {
    var musicPresenter: MediaPresenter? = null
    var allAudios: List<MediaSource>? = null
    var favorites: List<MediaSource>? = null
    val musicListIndex: MutableLiveData<Int> = MutableLiveData<Int>().apply { value = 1 }
}
