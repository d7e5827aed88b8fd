/*
 * Binds one Func to a row: the title is looked up from the package, the icon comes from the skin
 * core, the message is shown or hidden, and a click runs the launch callback. The icon view is
 * registered with the skin core under the Func, so a skin change re-applies the icon through
 * Func.apply. The view's tag holds the Func from the last bind, so a recycled row first drops its
 * old registration.
 */
package com.valdetra.launcher9.style

import android.content.Context
import android.content.pm.LauncherApps
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valdetra.launcher9.R
import com.valdetra.launcher9.apps.LauncherUtils
import qin.skin.SkinCore
import qin.skin.item.attr.base.SkinAttr

class FuncViewHolder(
    view: View,
    val context: Context
) : RecyclerView.ViewHolder(view) {
    private val titleTv: TextView? = view.findViewById(R.id.func_name)
    private val msgTv: TextView? = view.findViewById(R.id.func_msg)
    private val iconIv: ImageView? = view.findViewById(R.id.func_icon)

    val mSkinCore by lazy { SkinCore.skinCore() }

    fun bind(func: Func) {
        titleTv ?.let {
            // The title is looked up again on every bind, using the package name.
            val launcherApps = context.getSystemService(LauncherApps::class.java)
            it.text = LauncherUtils.getAppTitle(launcherApps, func.pkg)
        }
        iconIv ?.let {
            // The drawable is resolved for the current skin through the skin core's delegate.
            it.setImageDrawable(func.getResult(mSkinCore.skinDelegate))

            // Replace any skin attribute left over from a previous binding of this view
            it.tag ?.let {
                if (it is SkinAttr) mSkinCore.removeSkinAttr(iconIv, it)
            }
            mSkinCore.addSkinAttr(iconIv, func)
            // The Func is stored in the tag only after it is registered, so the next bind can find
            // it and remove it.
            it.tag = func
        }

        Log.e("Bt", "msg: " + func.msg + "  msgSpan: " + func.msgSpan)

        // The message row is hidden only when both texts are empty; otherwise the styled text is
        // used first.
        if (func.msg.isNullOrEmpty() && func.msgSpan.isNullOrEmpty()) {
            msgTv ?.setVisibility(View.GONE)
        } else {
            msgTv ?. setText(func.msgSpan ?: func.msg)
            msgTv ?. setVisibility(View.VISIBLE)
        }

        // The listener is replaced on every bind, so a recycled row launches its current Func with
        // this holder's context.
        itemView.setOnClickListener { func.mLaunchCallback.accept(context) }
    }

}
