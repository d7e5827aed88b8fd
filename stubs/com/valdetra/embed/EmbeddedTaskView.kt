// Stand-in for the task surface of com.valdetra.embed, which the system provides (a host: it runs
// another app's task inside a view). This one shows the app that the intent names by its icon and
// name; with handleTouch it takes the touches, which would go to that app.
package com.valdetra.embed

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView

class EmbeddedTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {
    var handleTouch = true

    /** The scale the task is drawn at. */
    var scalingFactor = 1f
        private set

    fun setScalingFactor(factor: Float) {
        scalingFactor = factor
    }

    fun startActivity(intent: Intent) {
        val pm = context.packageManager
        val info = pm.resolveActivity(intent, 0)
        text = info?.loadLabel(pm) ?: intent.component?.packageName
        setCompoundDrawablesWithIntrinsicBounds(null, info?.loadIcon(pm), null, null)
    }

    fun removeTask() {
        text = null
        setCompoundDrawables(null, null, null, null)
    }

    override fun onTouchEvent(event: MotionEvent) = handleTouch
}
