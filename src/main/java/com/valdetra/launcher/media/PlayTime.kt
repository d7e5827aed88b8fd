package com.valdetra.launcher.media

/** Position and length of the playing track, in milliseconds; valid once a length is known. */
data class PlayTime(val currentTimeMs: Long, val duration: Long) {
    /**
     * Zero when the metadata has no duration, or there is no metadata.
     */
    val isValid: Boolean get() = duration > 0
}
