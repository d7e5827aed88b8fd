/*
 * Describes one launchable entry: its package, an optional plain or styled message, an icon that
 * is re-applied when the skin changes, and the callback that launches it.
 */
package com.valdetra.launcher9.style

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import java.util.function.Consumer
import qin.skin.item.attr.base.DrawableSkinAttr

class Func(
    val pkg: String,
    var msg: String? = null,
    iconName: String,
    var iconRes: Int,
    var mLaunchCallback : Consumer<Context>
) : DrawableSkinAttr (iconName, iconRes) {
    var msgSpan: SpannableStringBuilder? = null
    /**
     * Identity rests only on pkg, so two entries for the same package are equal even if their
     * messages or icons differ; hashCode matches this.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Func) {
            other.pkg == pkg
        } else super.equals(other)
    }
    override fun hashCode(): Int {
        return ("Func:" + pkg).hashCode()
    }

    /**
     * The skin's new drawable is applied only to ImageViews, and other view types are left
     * unchanged.
     */
    override fun apply(view: View, newDrawable: Drawable) {
        if (view is ImageView) {
            view.setImageDrawable(newDrawable)
        }
    }


}
