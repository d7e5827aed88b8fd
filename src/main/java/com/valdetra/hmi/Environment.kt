/*
 * Scene part that only sets the main view's background to a fixed dark colour on initialize.
 */
package com.valdetra.hmi

import com.jme3.app.Application
import com.jme3.math.ColorRGBA

/** The scene's backdrop. */
class Environment : ScenePart("environment") {
    override fun initialize(app: Application) {
        app.viewPort.backgroundColor = ColorRGBA(0.05F, 0.06F, 0.1F, 1F)
    }
}
