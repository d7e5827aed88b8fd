/*
 * Keeps one dot view per page of a pager: setItemCount rebuilds the dots and lights the first,
 * onPageSelected moves the lit state, and scroll callbacks change nothing.
 */
package com.valdetra.launcher9.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.valdetra.launcher9.R

/** A pager's page dots: one a page, the selected page's lit (selector_indicator). */
class JIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), IIndicator {

    /**
     * Clears the old dots first, so calling it again with another count never stacks them.
     */
    fun setItemCount(count: Int) {
        removeAllViews()
        repeat(count) {
            addView(ImageView(context).apply {
                setImageResource(R.drawable.selector_indicator)
                setPadding(4, 0, 4, 0)
            })
        }
        onPageSelected(0)
    }

    /**
     * A position past the last dot, or below zero, leaves every dot unlit.
     */
    override fun onPageSelected(position: Int) {
        for (i in 0 until childCount) getChildAt(i).isSelected = i == position
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
