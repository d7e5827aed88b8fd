// Stand-in for the maker's qin skin library (no registry serves it): what a skin gives, its
// resources by name.
package qin.skin

import android.graphics.drawable.Drawable

interface ISkinDelegate {
    /** The resource of that name and type, else the default resource defId, else null. */
    fun getDrawable(name: String, type: String, defId: Int = 0): Drawable?
}
