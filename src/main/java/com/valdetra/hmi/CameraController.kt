package com.valdetra.hmi

import com.jme3.input.InputManager
import com.jme3.input.MouseInput
import com.jme3.input.controls.ActionListener
import com.jme3.input.controls.AnalogListener
import com.jme3.input.controls.MouseAxisTrigger
import com.jme3.input.controls.MouseButtonTrigger
import com.jme3.math.FastMath
import com.jme3.math.Vector3f
import com.jme3.renderer.Camera
import com.jme3.renderer.RenderManager
import com.jme3.renderer.ViewPort
import com.jme3.scene.Spatial
import com.jme3.scene.control.AbstractControl
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sign
import kotlin.math.sin

/**
 * A chase camera on the car: it looks at the target from targetDistance away, at rotation around it
 * and vRotation above it (radians). fixRotation and fixVRotation give where it goes: with smoothMotion
 * it turns there, else it is there at once. While it rests there, the callback set last is told on
 * each frame. Dragging turns it by hand.
 */
class CameraController(private val camera: Camera, private val target: Spatial) :
    AbstractControl(), ActionListener, AnalogListener {
    interface OnMotionFinish {
        fun onFinish()
    }

    var targetDistance = 6F
    var smoothMotion = true
    var rotation = 0F
        private set
    var vRotation = 0F
        private set
    private var targetRotation = 0F
    private var targetVRotation = 0F
    private var finish: OnMotionFinish? = null
    private var dragging = false

    fun setCallback(callback: OnMotionFinish?) {
        finish = callback
    }

    /** The same angle in [-π, π). */
    fun fixValue(angle: Float): Float {
        // Kotlin's % keeps the dividend's sign, so a lies in (-2π, 2π) and one correction
        // suffices: 4 becomes about -2.28, and -4 about 2.28.
        val a = angle % FastMath.TWO_PI
        return if (a >= FastMath.PI) a - FastMath.TWO_PI else if (a < -FastMath.PI) a + FastMath.TWO_PI else a
    }

    /** The angle target turned by whole rounds to lie within π of from, so the camera takes the short way. */
    fun fixValue(from: Float, target: Float) = from + fixValue(target - from)

    fun fixRotation(rotation: Float) {
        targetRotation = rotation
        // The angle is kept as given, and step() turns through the raw difference. For the short
        // way, pass fixValue(rotation, angle).
        if (!smoothMotion) this.rotation = rotation
    }

    fun fixVRotation(vRotation: Float) {
        targetVRotation = vRotation
        if (!smoothMotion) this.vRotation = vRotation
    }

    /** Whether the camera goes, or is, at this angle, whole rounds aside. */
    fun checkTargetRotation(rotation: Float) = abs(fixValue(targetRotation - rotation)) < EPSILON

    fun checkTargetVRotation(vRotation: Float) = abs(fixValue(targetVRotation - vRotation)) < EPSILON

    fun registerWithInput(inputManager: InputManager) {
        inputManager.addMapping(DRAG, MouseButtonTrigger(MouseInput.BUTTON_LEFT))
        inputManager.addMapping(LEFT, MouseAxisTrigger(MouseInput.AXIS_X, true))
        inputManager.addMapping(RIGHT, MouseAxisTrigger(MouseInput.AXIS_X, false))
        inputManager.addListener(this, DRAG, LEFT, RIGHT)
    }

    override fun onAction(name: String, isPressed: Boolean, tpf: Float) {
        // dragging follows the left button: true while it is held.
        dragging = isPressed
    }

    override fun onAnalog(name: String, value: Float, tpf: Float) {
        if (dragging) {
            // Axis values arrive as magnitudes, so LEFT turns negative. Setting rotation too makes
            // a drag follow at once, unsmoothed.
            targetRotation += if (name == LEFT) -value else value
            rotation = targetRotation
        }
    }

    override fun controlUpdate(tpf: Float) {
        rotation = step(rotation, targetRotation, tpf)
        vRotation = step(vRotation, targetVRotation, tpf)
        val center = target.worldTranslation
        // With targetDistance 6 and vRotation 0.5, the camera sits 6·cos 0.5 ≈ 5.27 across and
        // 6·sin 0.5 ≈ 2.88 up.
        val across = targetDistance * cos(vRotation)
        camera.location = Vector3f(center.x + across * cos(rotation), center.y + targetDistance * sin(vRotation), center.z + across * sin(rotation))
        camera.lookAt(center, Vector3f.UNIT_Y)
        // Exact equality holds because step() returns the target itself on arrival. onFinish then
        // fires on every frame at rest.
        if (rotation == targetRotation && vRotation == targetVRotation) finish?.onFinish()
    }

    /**
     * Moves at most TURN_SPEED·tpf per frame, 0.064 rad at tpf 0.016. Within that, it lands
     * exactly on the target.
     */
    private fun step(from: Float, to: Float, tpf: Float) =
        if (abs(to - from) <= TURN_SPEED * tpf) to else from + sign(to - from) * TURN_SPEED * tpf

    override fun controlRender(rm: RenderManager, vp: ViewPort) {}

    private companion object {
        /**
         * In radians.
         */
        const val EPSILON = 0.001F
        /** Radians a second. */
        const val TURN_SPEED = 4F
        const val DRAG = "HmiDrag"
        const val LEFT = "HmiLeft"
        const val RIGHT = "HmiRight"
    }
}
