// Stand-in for the maker's qin widgets library (no registry serves it): an image view that shows
// one digit with the skin's drawable of that digit, named by the view's number_prefix and the digit.
package qin.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.valdetra.launcher9.R

class NumberView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private val prefix = context.obtainStyledAttributes(attrs, R.styleable.NumberView).run {
        (getString(R.styleable.NumberView_number_prefix) ?: "").also { recycle() }
    }

    /** Shows the digit n with the drawable that getDrawable gives for n and the prefix. */
    fun setNumberDrawable(n: Int, getDrawable: (Int, String) -> Drawable) {
        setImageDrawable(getDrawable(n, prefix))
    }
}
