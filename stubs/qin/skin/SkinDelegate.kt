// Stand-in for the maker's qin skin library (no registry serves it): resolves skin resources by
// name in the app's own package.
package qin.skin

import android.content.Context
import android.graphics.drawable.Drawable

class SkinDelegate(val context: Context) {
    /** The resource of that name and type, or null when the skin has none. */
    fun getDrawable(name: String, type: String): Drawable? {
        val id = context.resources.getIdentifier(name, type, context.packageName)
        return if (id == 0) null else context.getDrawable(id)
    }
}
