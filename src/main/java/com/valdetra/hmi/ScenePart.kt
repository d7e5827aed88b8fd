package com.valdetra.hmi

import com.jme3.app.Application
import com.jme3.app.SimpleApplication
import com.jme3.app.state.BaseAppState
import com.jme3.material.Material
import com.jme3.math.ColorRGBA
import com.jme3.scene.Geometry
import com.jme3.scene.Mesh
import com.jme3.scene.Node

/** A part of the 3D scene: its node hangs in the scene (or, for the UI, the screen) while it is enabled. */
abstract class ScenePart(name: String, private val onScreen: Boolean = false) : BaseAppState() {
    val node = Node(name)

    /** A plain shape in one colour. */
    protected fun shape(name: String, mesh: Mesh, color: ColorRGBA) = Geometry(name, mesh).apply {
        // Uses application, which is set only once the state is attached, so call it from
        // initialize on.
        material = Material(application.assetManager, "Common/MatDefs/Misc/Unshaded.j3md")
        material.setColor("Color", color)
    }

    override fun cleanup(app: Application) {}

    /**
     * Screen parts go on guiNode, where units are pixels.
     */
    override fun onEnable() {
        (application as SimpleApplication).run { if (onScreen) guiNode else rootNode }.attachChild(node)
    }

    override fun onDisable() {
        // Children stay on the node, so enabling the part again shows the same part.
        node.removeFromParent()
    }
}
