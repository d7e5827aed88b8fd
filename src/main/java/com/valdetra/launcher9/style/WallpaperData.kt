/*
 * Holds a wallpaper title and a derived name with _small appended.
 */
package com.valdetra.launcher9.style

class WallpaperData(val title: String) {
    val smallTitle: String = "${title}_small"
}
