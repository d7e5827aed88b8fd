// Stand-in for the maker's syu recyclerview library (no registry serves it): the grid layout of
// its lists.
package syu.recyclerview.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class JGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount)
