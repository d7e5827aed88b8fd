package com.valdetra.launcher9.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/** The sound's level as it plays: each level (1 is full scale) goes to the renderer, which draws it. */
class VisualzerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private var renderer: GravityBarRenderer? = null

    /**
     * Redraws at once; a fresh renderer's bars are all zero, so it draws nothing.
     */
    fun setRenderer(renderer: GravityBarRenderer) {
        this.renderer = renderer
        invalidate()
    }

    /**
     * Levels sent before a renderer is set are dropped.
     */
    fun update(level: Float) {
        renderer?.update(level)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        renderer?.render(canvas, width, height)
    }
}
