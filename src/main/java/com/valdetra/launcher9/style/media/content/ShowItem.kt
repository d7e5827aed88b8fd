package com.valdetra.launcher9.style.media.content

import android.view.View
import syu.recyclerview.ViewHolder

/**
 * The holder's row shows item now: the item it showed before lets go of it, and item hears the row
 * come onto the screen (at once if it is there) and leave it, so a row's item listens only while
 * the row is on the screen showing it.
 */
internal fun ViewHolder.showItem(item: View.OnAttachStateChangeListener) {
    (itemView.tag as? View.OnAttachStateChangeListener)?.let {
        itemView.removeOnAttachStateChangeListener(it)
        it.onViewDetachedFromWindow(itemView)
    }
    itemView.tag = item
    itemView.addOnAttachStateChangeListener(item)
    if (itemView.isAttachedToWindow) item.onViewAttachedToWindow(itemView)
}
