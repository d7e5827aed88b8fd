package com.valdetra.launcher.media

/** The playing track as the media session reports it; playState is a PlaybackState state. */
data class Id3(val title: String?, val artist: String?, val album: String?, val playState: Int)
