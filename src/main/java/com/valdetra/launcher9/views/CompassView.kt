/*
 * Compass widget built on Meter. Bearings are stored in tenths of a degree on a 0..3600 scale.
 * Setting bearing drives updateTick. updatePosition wraps the target and animates along the
 * shorter arc. The adapter draws a dial and a pointer, and mode picks which one is rotated by
 * offset minus the tick's sweep angle. measureSetup sizes the view from the larger drawable and
 * rebuilds the cache bitmap whenever that size changes.
 */
package com.valdetra.launcher9.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import com.valdetra.launcher9.R
import qin.widgets.meter.Meter
import kotlin.math.max

class CompassView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : Meter(context, attrs, defStyleAttrs) {
    var mDial       : Drawable? = null
    var mPointer    : Drawable? = null

    /**
     * Setting the same value again does nothing, so no tick update is started.
     */
    var bearing : Float = 0F
        set(value) {
            if (field != value){
                field = value
                // Positions are tenths of a degree, e.g. a bearing of 45.7 becomes 457.
                val target = (value*10).toInt()
                updateTick(target)
            }
        }
    /**
     * Integer overload for callers that pass whole degrees.
     */
    fun setBearing(bearing: Int) { this.bearing = bearing.toFloat() }
    /**
     * Degrees added to the rotation of the drawn part, letting the artwork's zero direction be
     * shifted.
     */
    var offset = 0F
    /**
     * 0 rotates the dial, 1 rotates the pointer, and any other value rotates neither.
     */
    var mode = 0

    init{
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.CompassView)
        val cnt = typedArray?.indexCount ?: 0
        Log.e("Qin"," cnt : $cnt mDial: $mDial  mPointer: $mPointer bearing : $bearing")
        for (i in 0 until cnt) {
            when (val index = typedArray?.getIndex(i)) {
                R.styleable.CompassView_compass_dial -> mDial = typedArray?.getDrawable(index!!)
                R.styleable.CompassView_compass_pointer -> mPointer = typedArray?.getDrawable(index!!)
                R.styleable.CompassView_compass_bearing ->{
                    bearing = typedArray!!.getFloat(index!!, 0f)
                    if (bearing >= 360F) {
                        offset -= 360
                    }

                    if (offset <= 0F) {
                        offset += 360
                    }
                }
                R.styleable.CompassView_compass_offset ->{
                    // Brings a value within one extra turn into (-360, 360), for example 400
                    // becomes 40 and -400 becomes -40.
                    offset = typedArray!!.getFloat(index!!, 0f)

                    if (offset >= 360F) {
                        offset -= 360
                    }

                    if (offset <= -360F) {
                        offset += 360
                    }
                }
                R.styleable.CompassView_compass_mode -> mode = typedArray!!.getInt(index!!, 0)
            }
        }
        typedArray?.recycle()
        // The adapter's range is 0..360 degrees, scaled internally to 0..3600 tenths.
        adapter = Adapter()
    }

    override fun measureSetup(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Without a dial the method returns before setting any measured size.
        if(mDial == null) return

        // The larger intrinsic size of the dial and the pointer becomes the desired size passed to
        // measureSize.
        val rawWidth = if (mPointer != null) max(mPointer!!.intrinsicWidth, mDial!!.intrinsicWidth)
                        else mDial!!.intrinsicWidth
        val rawHeight = if (mPointer != null) max(mPointer!!.intrinsicHeight, mDial!!.intrinsicHeight)
                        else mDial!!.intrinsicHeight

        val w = measureSize(widthMeasureSpec, rawWidth)
        val h = measureSize(heightMeasureSpec, rawHeight)
        setMeasuredDimension(w, h)

        if (w > 0 && h > 0) {
            if (DEBUG) Log.e(TAG, "--- onMeasure $w x $h")

            // The cache is rebuilt only when the size changes. The old dial bitmap is recycled and
            // cleared so the next draw renders it again at the new size.
            if (mCache?.width != w || mCache?.height != h) {
                val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                cacheCanvas = Canvas(bitmap)
                mCache = bitmap
                if (DEBUG) Log.e(TAG, "--- create mCache : $mCache   $w x $h")

                dial?.recycle()
                dial = null
                postInvalidate()
            }
        }
    }

    override fun validPosition(position: Float): Int {
        // Wraps positions into 0..3600, for example -50 becomes 3550 and 3650 becomes 50, before
        // the base class validates the result.
        val value = (position + 3600F) % 3600F
        return super.validPosition(value)
    }

    override fun updatePosition(position: Float) {
        // Drops any pending vernier step so two animations never run on top of each other.
        mHandler.removeCallbacks(updateVernier)
        val validePosition = validPosition(position).toFloat()
        var dx = validePosition - tickPosition

        // Take the shorter way around the circle
        if (Math.abs(dx) > 1800.0f) {
            if (dx > 0) dx -= 3600F
            else dx += 3600F
        }
        // The chosen step is stored in mDx, its speed is derived from it, and the first animation
        // step runs right away.
        mDx = dx
        moveSpeed = speed(mDx)
        updateVernier.run()
    }

    inner class Adapter (startVal: Int = 0, sweep: Int = 360, minVal: Int = 0, maxVal: Int = 360) :
        MeterAdapter(startVal, sweep, minVal*10, maxVal*10){
        override fun drawDial(canvas: Canvas) {}
        override fun drawTick(canvas: Canvas, tick: Int) {
            if (width > 0 && height > 0) {
                if (mDial == null && mPointer == null) return
                // The sweep angle for the current tick is subtracted from offset, so a larger
                // bearing turns the drawing counter-clockwise.
                val angle = sweepAngleOf(tick)

                // The dial's rotation is saved and restored around the dial alone, so the pointer
                // drawn afterwards stays upright in this mode.
                if (mode == 0) {
                    canvas.save()
                    canvas.rotate(
                        offset - angle,
                        width / 2.0F,
                        height / 2.0F
                    )
                } //Mode 0: rotate the dial

                mDial?.apply {
                    Log.e(TAG, "width: $width  height: $height  intrinsicWidth: $intrinsicWidth intrinsicHeight: $intrinsicHeight")
                    // Centred at its intrinsic size, so a drawable larger than the view is clipped
                    // rather than scaled.
                    setBounds(
                        (width - intrinsicWidth) / 2,
                        (height - intrinsicHeight) / 2,
                        (width + intrinsicWidth) / 2,
                        (height + intrinsicHeight) / 2
                    )
                    draw(canvas)
                }

                if (mode == 0) canvas.restore()

                //Mode 1: rotate the pointer only.
                if (mode == 1) {
                    // Only the pointer is rotated here, drawn over a dial that has not been
                    // turned.
                    canvas.save()

                    canvas.rotate(
                        offset - angle,
                        width / 2.0F,
                        height / 2.0F
                    )
                }

                mPointer?.apply {
                    setBounds(
                        (width - intrinsicWidth) / 2,
                        (height - intrinsicHeight) / 2,
                        (width + intrinsicWidth) / 2,
                        (height + intrinsicHeight) / 2
                    )
                    draw(canvas)
                }

                if (mode == 1) canvas.restore()
            }
        }
        /**
         * Value returned to the base Meter's animation as this adapter's acceleration.
         */
        override fun acceleration(): Int { return 8 }
    }
}
