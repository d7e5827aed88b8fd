package com.valdetra.hmi

import com.jme3.renderer.RenderManager
import com.jme3.renderer.ViewPort
import com.jme3.scene.control.AbstractControl

/** The debug view: while it is enabled every part shows and the camera circles the car. */
class DebugMode(
    private val camera: CameraController, vehicle: Vehicle, private val road: Road,
    private val showcase: Showcase, private val gui: UI
) : AbstractControl() {
    override fun controlUpdate(tpf: Float) {
        // Set on every frame, so a part turned off elsewhere comes back on the next frame while
        // this control runs.
        road.isEnabled = true
        showcase.isEnabled = true
        gui.isEnabled = true
        // Half a radian a second, well under TURN_SPEED, so the smooth step reaches it on each
        // frame.
        camera.fixRotation(camera.rotation + tpf / 2)
    }

    override fun controlRender(rm: RenderManager, vp: ViewPort) {}
}
