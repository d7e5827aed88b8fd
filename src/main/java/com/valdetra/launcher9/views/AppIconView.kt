/*
 * Renders launcher app icons. Icons whose component is in the application-wide filter are shown
 * unchanged. All others are drawn centred over a square background drawable into a fresh ARGB
 * bitmap. Sizes and corner radius come from styled attributes, and both the cache canvas and
 * onDraw use the same smoothing draw filter.
 */
package com.valdetra.launcher9.views

import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.LauncherModel
import com.valdetra.launcher9.R
import qin.widgets.BubbleImageView

class AppIconView : BubbleImageView {

    /**
     * Read once from the application singleton when the view is created, so later changes to the
     * model's filter object are seen only if it is the same instance.
     */
    val filter: LauncherModel.Filter? = LauncherApplication.me.mLauncherModel.appIconFilter

    companion object {
        const val TAG = "AppIconView"
        const val MAX_BACKGROUND = 1
    }

    private var mRoundRadius : Float = 10f
    private var mInnerSize   : Float = 100F
    private var mIconBgSize  : Float = 141f

    private val paintFlagsDrawFilter =
        PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG or Paint.ANTI_ALIAS_FLAG)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Each attribute falls back to the field's initial value, and the TypedArray is recycled
        // right after.
        context.obtainStyledAttributes(attrs, R.styleable.AppIconView).apply {
            mRoundRadius = getDimension(R.styleable.AppIconView_app_inner_radius, mRoundRadius)
            mIconBgSize  = getDimension(R.styleable.AppIconView_app_iconBg_size , mIconBgSize)
            mInnerSize   = getDimension(R.styleable.AppIconView_app_inner_size, mInnerSize)
        }.recycle()
    }


    fun setIcon(icon: Drawable, componentName: ComponentName){
        if (filter?.contains(componentName) == true){
            this.setImageDrawable(icon)
            return
        }

        // With the defaults, 141 and 100, the icon is inset by 20.5 on each side and gets bounds
        // 20..120 after truncation.
        val width  = mIconBgSize.toInt()
        val height = mIconBgSize.toInt()
        val scr_x  = (width-mInnerSize)/2F
        val scr_y  = (height-mInnerSize)/2F

        Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888).apply {

            val cacheCanvas = Canvas(this)
            cacheCanvas.drawFilter = paintFlagsDrawFilter


            // The background is chosen from the component's short string and stretched over the
            // whole bitmap. A missing drawable is simply not drawn.
            val drawable = ResourcesCompat.getDrawable(resources, getIconBg(componentName.toShortString()), null)
            drawable?.apply {
                setBounds(0, 0, width, height)
            }?.draw(cacheCanvas)


            icon.mutate().apply {
                setBounds(
                    scr_x.toInt(),
                    scr_y.toInt(),
                    (scr_x +mInnerSize).toInt(),
                    (scr_y +mInnerSize).toInt()
                )
            }.draw(cacheCanvas)

            // The composed bitmap replaces any drawable previously set on the view.
            this@AppIconView.setImageBitmap(this)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas.apply {
            drawFilter = paintFlagsDrawFilter
        })
    }

    private fun getIconBg(component:String):Int {
        // With MAX_BACKGROUND at 1, i is always 0, so the drawable named icon_bg is used.
        var i = Math.abs(component.hashCode())%MAX_BACKGROUND
        return resources.getIdentifier(if (i != 0) "icon_bg${i%MAX_BACKGROUND}" else {
            "icon_bg"
        }, "drawable", context.packageName)
    }
}
