// Stand-in for the maker's qin skin library (no registry serves it): a drawable that the skin
// names; without a skin drawable of that name the default resource is used.
package qin.skin.item.attr.base

import android.graphics.drawable.Drawable
import android.view.View
import qin.skin.SkinDelegate

abstract class DrawableSkinAttr(resTitle: String? = null, defId: Int) : SkinAttr() {
    // Callers write both resTitle = … and setResTitle(…) (and the same for defId), and name the
    // constructor's arguments, which a Java class can't take: the properties' setters have other
    // JVM names, so the set functions below don't clash with them.
    @set:JvmName("resTitle")
    var resTitle: String? = resTitle

    @set:JvmName("defId")
    var defId: Int = defId

    fun setResTitle(resTitle: String?) {
        this.resTitle = resTitle
    }

    fun setDefId(defId: Int) {
        this.defId = defId
    }

    fun setAttr(resTitle: String?, defId: Int) {
        this.resTitle = resTitle
        this.defId = defId
    }

    abstract fun apply(view: View, newDrawable: Drawable)

    /** The skin's drawable, else the default resource. */
    fun getResult(delegate: SkinDelegate): Drawable? =
        resTitle?.let { delegate.getDrawable(it, "drawable") } ?: delegate.context.getDrawable(defId)

    open fun apply(view: View, delegate: SkinDelegate) {
        apply(view, getResult(delegate) ?: return)
    }
}
