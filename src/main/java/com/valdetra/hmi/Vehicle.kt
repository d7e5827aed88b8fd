package com.valdetra.hmi

import com.jme3.app.Application
import com.jme3.math.ColorRGBA
import com.jme3.math.FastMath
import com.jme3.math.Quaternion
import com.jme3.math.Vector3f
import com.jme3.scene.Geometry
import com.jme3.scene.Node
import com.jme3.scene.shape.Box
import com.valdetra.lib3d.JME3Utils

/**
 * The car, in plain boxes: its front points to -x and its left side to +z. Doors 0 front left,
 * 1 front right, 2 rear left, 3 rear right hang on their front edges; the wheels turn with the speed.
 */
class Vehicle : ScenePart("vehicle") {
    private lateinit var body: Geometry
    private val doors = List(4) { Node("door$it") }
    private val wheels = List(4) { Node("wheel$it") }
    private var speed = 0F

    override fun initialize(app: Application) {
        body = shape("body", Box(2F, 0.5F, 0.9F), ColorRGBA.Gray)
        node.attachChild(body)
        // Front hinges sit at x -0.9 and rear ones at 0.3. Even doors are on +z, just outside the
        // body's 0.9.
        doors.forEachIndexed { i, hinge ->
            hinge.setLocalTranslation(if (i < 2) -0.9F else 0.3F, 0F, if (i % 2 == 0) 0.95F else -0.95F)
            // Shifted by its half length, the 1.2-long door runs from its hinge to +1.2 on x, so
            // it turns on its front edge.
            hinge.attachChild(shape("door", Box(0.6F, 0.4F, 0.05F), ColorRGBA.DarkGray).apply { setLocalTranslation(0.6F, 0F, 0F) })
            node.attachChild(hinge)
        }
        // y -0.5 puts the tyre bottoms at -0.85.
        wheels.forEachIndexed { i, wheel ->
            wheel.setLocalTranslation(if (i < 2) -1.3F else 1.3F, -0.5F, if (i % 2 == 0) 0.9F else -0.9F)
            wheel.attachChild(shape("tyre", Box(0.35F, 0.35F, 0.1F), ColorRGBA.Black))
            node.attachChild(wheel)
        }
    }

    /** An open door stands 70° out from the body. */
    fun openDoor(index: Int, open: Boolean) {
        // The sign swings the free end outward: to +z for left doors, to -z for right. An index
        // outside 0..3 throws.
        val angle = if (open) 70 * FastMath.DEG_TO_RAD * (if (index % 2 == 0) -1 else 1) else 0F
        doors[index].localRotation = Quaternion().fromAngleAxis(angle, Vector3f.UNIT_Y)
    }

    /** km/h. */
    fun updateSpeed(speed: Float) {
        this.speed = speed
    }

    /** The body in an ARGB colour. */
    fun setupColor(color: Int) {
        body.material.setColor("Color", JME3Utils.color2ColorRGBA(color))
    }

    /**
     * At 36 km/h: 10 m/s ÷ 0.35 m ≈ 28.6 rad/s, or 0.46 rad at tpf 0.016.
     */
    override fun update(tpf: Float) {
        // Wheels of 0.35 m radius rolling forward at the speed.
        wheels.forEach { it.rotate(0F, 0F, speed / 3.6F / 0.35F * tpf) }
    }
}
