// Stand-in for the colour picker library com.flask.colorpicker (no registry here serves it): a
// colour wheel, the hue around it and the saturation from its centre out, at the lightness its
// slider sets. A drag changes the colour (OnColorChangedListener, on each change), lifting the
// finger selects it (OnColorSelectedListener).
package com.flask.colorpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.flask.colorpicker.slider.LightnessSlider
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.sin

fun interface OnColorChangedListener {
    fun onColorChanged(color: Int)
}

fun interface OnColorSelectedListener {
    fun onColorSelected(color: Int)
}

class ColorPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    /** Hue, saturation and lightness (value) of the colour. */
    private val hsv = floatArrayOf(0f, 0f, 1f)
    var selectedColor = Color.WHITE
        private set
    internal var slider: LightnessSlider? = null
    private val changed = ArrayList<OnColorChangedListener>()
    private val selected = ArrayList<OnColorSelectedListener>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun addOnColorChangedListener(listener: OnColorChangedListener) = changed.add(listener)

    fun addOnColorSelectedListener(listener: OnColorSelectedListener) = selected.add(listener)

    /** Shows the colour; with callback, tells the changed listeners when it is another colour. */
    fun setColor(color: Int, callback: Boolean) {
        Color.colorToHSV(color, hsv)
        update(color, callback)
    }

    /** The slider's lightness (0..1) for the colour, which is then changed and selected. */
    internal fun setLightness(lightness: Float) {
        hsv[2] = lightness
        update(Color.HSVToColor(Color.alpha(selectedColor), hsv), true)
        selected.forEach { it.onColorSelected(selectedColor) }
    }

    private fun update(color: Int, callback: Boolean) {
        val old = selectedColor
        selectedColor = color
        slider?.setColor(color)
        invalidate()
        if (callback && old != color) changed.forEach { it.onColorChanged(color) }
    }

    private val radius get() = min(width, height) / 2f

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val dx = e.x - width / 2f
        val dy = e.y - height / 2f
        hsv[0] = (Math.toDegrees(atan2(dy, dx).toDouble()).toFloat() + 360) % 360
        hsv[1] = min(1f, hypot(dx, dy) / radius)
        update(Color.HSVToColor(Color.alpha(selectedColor), hsv), true)
        if (e.actionMasked == MotionEvent.ACTION_UP) selected.forEach { it.onColorSelected(selectedColor) }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val hues = IntArray(7) { Color.HSVToColor(floatArrayOf(it * 60f % 360, 1f, 1f)) }
        paint.shader = SweepGradient(cx, cy, hues, null)
        canvas.drawCircle(cx, cy, radius, paint)
        paint.shader = RadialGradient(cx, cy, radius, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP)
        canvas.drawCircle(cx, cy, radius, paint)
        paint.shader = null
        paint.color = Color.argb(((1 - hsv[2]) * 255).toInt(), 0, 0, 0)
        canvas.drawCircle(cx, cy, radius, paint)
        // The selected colour's place, ringed.
        val angle = Math.toRadians(hsv[0].toDouble())
        val x = cx + hsv[1] * radius * cos(angle).toFloat()
        val y = cy + hsv[1] * radius * sin(angle).toFloat()
        paint.color = selectedColor
        canvas.drawCircle(x, y, radius / 10, paint)
        paint.style = Paint.Style.STROKE
        paint.color = Color.WHITE
        canvas.drawCircle(x, y, radius / 10, paint)
        paint.style = Paint.Style.FILL
    }
}
