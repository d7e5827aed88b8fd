/*
 * Shows the current 24-hour time as four digit images in a two-by-two grid, hours on top and
 * minutes below. The init block adds the four ImageViews, onMeasure gives each one fixed digit
 * cell, and onLayout places them by index. While the view is attached, a main-thread Runnable
 * refreshes the digits every second and reposts itself; detaching removes it.
 */
package com.valdetra.launcher9.views

import android.content.Context
import android.icu.util.Calendar
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.valdetra.launcher9.R

class ImageDigitalClock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Indexed by digit value, so images[d] is the picture for digit d.
     */
    private val images = intArrayOf(
        R.drawable.num00, R.drawable.num01, R.drawable.num02, R.drawable.num03,
        R.drawable.num04, R.drawable.num05, R.drawable.num06, R.drawable.num07,
        R.drawable.num08, R.drawable.num09
    )
    private val imageViews = ArrayList<ImageView>()
    private val digitW = resources.getDimensionPixelSize(R.dimen.x63)   // 每张图宽
    private val digitH = resources.getDimensionPixelSize(R.dimen.y89)  // 每张图高
    private val verticalSpace = resources.getDimensionPixelSize(R.dimen.y26) // 第一行和第二行间距

    private val calendar = Calendar.getInstance()
    private val handler = Handler(Looper.getMainLooper())

    init {
        // 创建 4 个 ImageView, whether the clock is inflated or made in code
        repeat(4) {
            val iv = ImageView(context)
            imageViews.add(iv)
            addView(iv)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = digitW * 2
        val desiredHeight = digitH * 2 + verticalSpace
        val w = resolveSize(desiredWidth, widthMeasureSpec)
        val h = resolveSize(desiredHeight, heightMeasureSpec)
        setMeasuredDimension(w, h)

        measureChildren(
            MeasureSpec.makeMeasureSpec(digitW, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(digitH, MeasureSpec.EXACTLY)
        )
    }

    /**
     * Indices 0 and 1 go on row 0, and 2 and 3 on row 1. For example, index 3 gives col 1 and row
     * 1, so left = digitW and top = digitH + verticalSpace.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        imageViews.forEachIndexed { index, iv ->
            val row = index / 2
            val col = index % 2
            val left = col * digitW
            val top = row * digitH + if (row == 0) 0 else verticalSpace
            val right = left + digitW
            val bottom = top + digitH
            iv.layout(left, top, right, bottom)
        }
    }

    private fun updateTime() {
        calendar.timeInMillis = System.currentTimeMillis()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        // hour is 0–23 and minute 0–59, so each tens and ones index stays within 0–9; 14:07 shows
        // 1, 4, 0, 7.
        imageViews[0].setBackgroundResource(images[hour / 10])
        imageViews[1].setBackgroundResource(images[hour % 10])
        imageViews[2].setBackgroundResource(images[minute / 10])
        imageViews[3].setBackgroundResource(images[minute % 10])
    }

    private val ticker = object : Runnable {
        override fun run() {
            updateTime()
            handler.postDelayed(this, 1000)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first stops repeated attaches from queuing a second loop; run() then updates at
        // once and starts the one-second cycle.
        handler.removeCallbacks(ticker)
        ticker.run()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacks(ticker)
    }
}
