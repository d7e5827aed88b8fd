package com.valdetra.launcher9.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A pager's page indicator, the one of app_grid_layout (a layout that nothing shows).
 */
class Indicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
