// Stand-in for the maker's com.valdetra.utils library (no registry serves it): turns drawables
// into bitmaps and rounds their corners.
package com.valdetra.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import kotlin.math.max

object BitmapUtils {
    /** The drawable drawn at its own size (1x1 when it has none). */
    fun drawable2Bitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        val bitmap = Bitmap.createBitmap(max(drawable.intrinsicWidth, 1), max(drawable.intrinsicHeight, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * The bitmap scaled to fill width x height (centred, cropped) with corners of radius round;
     * one that hasRadius already has its own corners and is only scaled.
     */
    fun filletBitmap(bitmap: Bitmap, width: Float, height: Float, round: Float, hasRadius: Boolean = false): Bitmap {
        val out = Bitmap.createBitmap(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)
        val scale = max(width / bitmap.width, height / bitmap.height)
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
            setLocalMatrix(Matrix().apply {
                setScale(scale, scale)
                postTranslate((width - bitmap.width * scale) / 2, (height - bitmap.height * scale) / 2)
            })
        }
        val r = if (hasRadius) 0f else round
        Canvas(out).drawRoundRect(RectF(0f, 0f, width, height), r, r, Paint(Paint.ANTI_ALIAS_FLAG).apply { this.shader = shader })
        return out
    }

    /** A width x height bitmap painted all over with the shader. */
    fun createBitmap(width: Float, height: Float, shader: Shader): Bitmap {
        val out = Bitmap.createBitmap(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)
        Canvas(out).drawPaint(Paint().apply { this.shader = shader })
        return out
    }

    /** A width x height bitmap of the one colour. */
    fun createColorBitmap(width: Float, height: Float, color: Int): Bitmap =
        Bitmap.createBitmap(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
}
