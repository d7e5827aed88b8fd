// Stand-in for the maker's qin widgets library (no registry serves it): the constraint layout that
// holds the BT music page's connection state.
package qin.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class FadeConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs)
