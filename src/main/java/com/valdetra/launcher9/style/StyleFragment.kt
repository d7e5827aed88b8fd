package com.valdetra.launcher9.style

import androidx.annotation.LayoutRes
import syu.base.BaseFragment

/** A page of the expanded media view (MediaExpand's media_content): music, radio, BT music, online. */
open class StyleFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId)
