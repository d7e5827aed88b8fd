// Stand-in for the maker's qin widgets library (no registry serves it): the host of a scrollable
// view inside a pager. While its child can still scroll the way a drag goes, the pager around it
// does not take the drag; a handler sees each touch first and may take it.
package qin.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs
import kotlin.math.sign

open class NestedHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    interface OnTouchEventHandler {
        /** True when it takes the touch. */
        fun onHandleTouchEvent(e: MotionEvent): Boolean
    }

    private var handler: OnTouchEventHandler? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    fun setMOnTouchEventHandler(handler: OnTouchEventHandler?) {
        this.handler = handler
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (handler?.onHandleTouchEvent(e) == true) return true
        val child = getChildAt(0) ?: return false
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                val dy = e.y - downY
                if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                    parent.requestDisallowInterceptTouchEvent(
                        if (abs(dx) > abs(dy)) child.canScrollHorizontally(-dx.sign.toInt())
                        else child.canScrollVertically(-dy.sign.toInt())
                    )
                }
            }
        }
        return false
    }
}
