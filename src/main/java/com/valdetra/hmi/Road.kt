/*
 * Scene part with an asphalt slab and a row of lane marks that slides along x by the speed each
 * frame, wrapping every spacing so the row seems endless.
 */
package com.valdetra.hmi

import com.jme3.app.Application
import com.jme3.math.ColorRGBA
import com.jme3.scene.Node
import com.jme3.scene.shape.Box

/** The road under the driving car: its lane marks run past at the speed. */
class Road : ScenePart("road") {
    private val marks = Node("marks")
    private var speed = 0F

    override fun initialize(app: Application) {
        node.attachChild(shape("asphalt", Box(40F, 0.01F, 3F), ColorRGBA.DarkGray).apply { setLocalTranslation(0F, -0.87F, 0F) })
        for (i in -8..8) {
            marks.attachChild(shape("mark$i", Box(1F, 0.01F, 0.08F), ColorRGBA.White).apply { setLocalTranslation(i * SPACING, -0.85F, 1.5F) })
        }
        node.attachChild(marks)
    }

    /** km/h. */
    fun updateSpeed(speed: Float) {
        this.speed = speed
    }

    override fun update(tpf: Float) {
        // km/h over 3.6 is units a second: 36 km/h at tpf 0.1 moves the row 1, so x 4.5 becomes
        // 5.5 % 5 = 0.5.
        marks.localTranslation.let { marks.setLocalTranslation((it.x + speed / 3.6F * tpf) % SPACING, it.y, it.z) }
    }

    private companion object {
        const val SPACING = 5F
    }
}
