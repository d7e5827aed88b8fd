package com.valdetra.lib3d

import com.jme3.math.ColorRGBA

/**
 * Each channel is divided by 255. ushr keeps alpha unsigned, so 0xFF000000 gives alpha 1.
 */
object JME3Utils {
    /** An Android ARGB colour as jME's. */
    fun color2ColorRGBA(color: Int) = ColorRGBA(
        (color shr 16 and 0xFF) / 255F, (color shr 8 and 0xFF) / 255F, (color and 0xFF) / 255F, (color ushr 24) / 255F
    )
}
