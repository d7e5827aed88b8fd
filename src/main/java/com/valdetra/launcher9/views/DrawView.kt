/*
 * Draws a gradient line across the vertical middle of the view. It then fills the lower half with
 * a left-to-right green-to-purple gradient, multiplied by a vertical fade from translucent white
 * at the middle to transparent at the bottom. One shared Paint serves both draws, so its shader is
 * swapped between them.
 */
package com.valdetra.launcher9.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class DrawView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Reused on every draw; onDraw overwrites its stroke width and shader each time.
     */
    val paint = Paint()
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Skips drawing until the view has a nonzero size, since every coordinate below comes from
        // width and height.
        if (width <= 0 || height <= 0) return

        // 路径：沿中线从左边到右边
        val path = Path().apply {
            moveTo(0f, height / 2f)
            lineTo(width.toFloat(), height / 2f)
        }

        val lineShader: Shader = LinearGradient(
            0f,
            height / 2f - 1, // 起点左上
            width.toFloat(),
            height / 2f + 1, // 终点右下
            Color.parseColor("#4CAF50"),
            Color.parseColor("#9C27B0"),
            Shader.TileMode.MIRROR
        )
        // 画直线
        paint.strokeWidth = 2f
        paint.shader = lineShader
        // drawLines reads floats in groups of four (x0, y0, x1, y1), so this one group draws a
        // single segment, e.g. (0, 50) to (300, 50) on a 300x100 view.
        canvas?.drawLines(
            floatArrayOf(
                0f,
                height / 2f,
                width.toFloat(),
                height / 2f
            ), paint
        )

        // 水平渐变：从左到右 #4CAF50 → #9C27B0
        val shaderH = LinearGradient(
            0f, 0f, width.toFloat(), 0f,
            Color.parseColor("#4CAF50"),
            Color.parseColor("#9C27B0"),
            Shader.TileMode.CLAMP
        )

// 垂直渐变：从中线到底部 #6FFFFFFF → #00000000
        val shaderV = LinearGradient(
            0f, height/2f, 0f, height.toFloat(),
            Color.parseColor("#6FFFFFFF"),
            Color.parseColor("#00000000"),
            Shader.TileMode.CLAMP
        )

// 组合两个 shader
        val combinedShader: Shader = ComposeShader(
            shaderH,
            shaderV,
            PorterDuff.Mode.MULTIPLY
        )

// 设置下半部分矩形路径
        val pathBottom = Path().apply {
            moveTo(0f, height/2f)
            path.moveTo(width / 2f, height * 2 / 3f)
            lineTo(width.toFloat(), height / 2f)
            lineTo(width.toFloat(), height.toFloat())
            lineTo(0f, height.toFloat())
            close()
        }
        // MULTIPLY multiplies the two shaders' colours and alphas, so the horizontal colours fade
        // out toward the bottom as the vertical alpha reaches zero.
        paint.shader = combinedShader
        canvas?.drawPath(pathBottom, paint)
    }
}
