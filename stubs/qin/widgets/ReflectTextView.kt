// Stand-in for the maker's qin widgets library (no registry serves it): the text view of the
// radio bar's frequency (the maker's draws a reflection under its text; here, the text alone).
package qin.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ReflectTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
