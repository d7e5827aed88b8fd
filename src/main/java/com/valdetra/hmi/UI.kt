/*
 * Screen-space scene part with two labels, a large speed figure and a smaller unit to its right;
 * both exist only once initialize has run.
 */
package com.valdetra.hmi

import com.jme3.app.Application
import com.jme3.font.BitmapText
import com.jme3.math.ColorRGBA

/** The driving speed and its unit, at the screen's top left. */
class UI : ScenePart("ui", onScreen = true) {
    private lateinit var speed: BitmapText
    private lateinit var unit: BitmapText

    override fun initialize(app: Application) {
        val font = app.assetManager.loadFont("Interface/Fonts/Default.fnt")
        // GUI y grows upward from the bottom, so this places the labels 20 pixels below the top
        // edge.
        val top = app.camera.height - 20F
        speed = BitmapText(font).apply { name = "speed"; size = 48F; setLocalTranslation(20F, top, 0F) }
        unit = BitmapText(font).apply { name = "unit"; size = 24F; setLocalTranslation(140F, top - 18F, 0F) }
        node.attachChild(speed)
        node.attachChild(unit)
    }

    fun updateSpeed(speed: Float, unit: String) {
        // toInt truncates toward zero, so 59.9 shows as 59.
        this.speed.text = speed.toInt().toString()
        this.unit.text = unit
    }

    /** A null colour leaves its text as it is. */
    fun updateColor(speedColor: ColorRGBA?, unitColor: ColorRGBA?) {
        speedColor?.let { speed.color = it }
        unitColor?.let { unit.color = it }
    }
}
