// Stand-in for the colour picker library com.flask.colorpicker (no registry here serves it): a bar
// from black to the picker's colour at full lightness; a touch sets the picker's lightness.
package com.flask.colorpicker.slider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.flask.colorpicker.ColorPickerView

class LightnessSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private var picker: ColorPickerView? = null
    private val hsv = floatArrayOf(0f, 0f, 1f)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setColorPicker(picker: ColorPickerView?) {
        this.picker = picker
        picker?.slider = this
    }

    /** Shows the colour's hue and saturation along the bar and its lightness at the handle. */
    fun setColor(color: Int) {
        Color.colorToHSV(color, hsv)
        invalidate()
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        picker?.setLightness((e.x / width).coerceIn(0f, 1f))
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val full = Color.HSVToColor(floatArrayOf(hsv[0], hsv[1], 1f))
        paint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, Color.BLACK, full, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, height / 4f, width.toFloat(), height * 3 / 4f, paint)
        paint.shader = null
        paint.color = Color.WHITE
        canvas.drawCircle(hsv[2] * width, height / 2f, height / 2f, paint)
    }
}
