package com.valdetra.launcher9.views

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import kotlin.math.max

/**
 * Draws the last count levels as bars, barWidth wide and gap apart in the same units, spread over
 * the view's width; the newest is at the right (at the left when reversed). With gravity a bar
 * that drops falls back by a step per level instead of at once; mirrored bars grow up and down
 * from the middle; rounded bars have round ends.
 */
class GravityBarRenderer(
    private val barWidth: Int,
    private val gap: Int,
    count: Int,
    private val gravity: Boolean,
    private val mirrored: Boolean,
    private val reversed: Boolean,
    private val rounded: Boolean,
) {
    private val bars = FloatArray(count)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#4CAF50") }

    fun update(level: Float) {
        // The previous newest level, read before the shift, is what gravity compares against.
        val last = bars.last()
        // Drops the oldest level by shifting left one place. count must be at least 1, or last()
        // throws.
        System.arraycopy(bars, 1, bars, 0, bars.size - 1)
        // With gravity, a drop from 0.8 to 0.2 shows 0.75, then falls 0.05 per level until the
        // input rises above it.
        bars[bars.size - 1] = if (gravity) max(level, last - FALL) else level
    }

    fun render(canvas: Canvas, width: Int, height: Int) {
        // Pixels per unit: with count 20, barWidth 3, gap 1 and width 400, a unit is 400 / 80 = 5
        // px.
        val unit = width / (bars.size * (barWidth + gap).toFloat())
        val base = if (mirrored) height / 2f else height.toFloat()
        paint.strokeWidth = barWidth * unit
        paint.strokeCap = if (rounded) Paint.Cap.ROUND else Paint.Cap.BUTT
        bars.forEachIndexed { i, level ->
            val h = level.coerceIn(0f, 1f) * base
            // Levels are clamped to 0..1, so zero or negative levels draw nothing.
            if (h <= 0f) return@forEachIndexed
            // x is the bar's centre. Index 0 is at the left unless reversed.
            val x = ((if (reversed) bars.size - 1 - i else i) * (barWidth + gap) + barWidth / 2f) * unit
            canvas.drawLine(x, base - h, x, if (mirrored) base + h else base, paint)
        }
    }

    companion object {
        private const val FALL = 0.05f
    }
}
