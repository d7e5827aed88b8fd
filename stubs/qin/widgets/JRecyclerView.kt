// Stand-in for the maker's qin widgets library (no registry serves it): the list view of the
// expanded media pages (songs, presets, stations).
package qin.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class JRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs)
