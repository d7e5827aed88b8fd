// Stand-in for the maker's qin skin library (no registry serves it): resolves skin resources by
// name in the app's own package.
package qin.skin

import android.content.Context
import android.graphics.drawable.Drawable

class SkinDelegate(val context: Context) : ISkinDelegate {
    /** The resource of that name and type, else the default resource defId, else null. */
    override fun getDrawable(name: String, type: String, defId: Int): Drawable? {
        val id = context.resources.getIdentifier(name, type, context.packageName).takeIf { it != 0 } ?: defId
        return if (id == 0) null else context.getDrawable(id)
    }
}
