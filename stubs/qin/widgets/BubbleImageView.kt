// Stand-in for the maker's qin widgets library (no registry serves it): the image view that the
// app icons (AppIconView, the PiP list's icons) are drawn in.
package qin.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class BubbleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs)
