// Stand-in for the maker's qin widgets library (no registry serves it): the name the layouts give
// NestedHost, the host of a scrollable view inside a pager.
package qin.widgets

import android.content.Context
import android.util.AttributeSet

class NestedScrollableHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NestedHost(context, attrs)
