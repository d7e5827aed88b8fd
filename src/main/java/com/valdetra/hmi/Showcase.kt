/*
 * Scene part with one flat disc of radius 3 under the car.
 */
package com.valdetra.hmi

import com.jme3.app.Application
import com.jme3.math.ColorRGBA
import com.jme3.math.FastMath
import com.jme3.scene.shape.Cylinder

/** The stand the parked car shows on. */
class Showcase : ScenePart("showcase") {
    override fun initialize(app: Application) {
        node.attachChild(shape("stand", Cylinder(2, 32, 3F, 0.1F, true), ColorRGBA(0.2F, 0.3F, 0.5F, 1F)).apply {
            // Lays the z-axis cylinder flat; at -0.9 its top sits at -0.85, where the wheels end.
            rotate(FastMath.HALF_PI, 0F, 0F)
            setLocalTranslation(0F, -0.9F, 0F)
        })
    }
}
