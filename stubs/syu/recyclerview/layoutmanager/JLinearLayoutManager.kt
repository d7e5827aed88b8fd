// Stand-in for the maker's syu recyclerview library (no registry serves it): the vertical list
// layout of its lists.
package syu.recyclerview.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class JLinearLayoutManager(context: Context) : LinearLayoutManager(context)
