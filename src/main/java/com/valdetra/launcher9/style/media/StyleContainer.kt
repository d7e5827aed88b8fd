package com.valdetra.launcher9.style.media

import com.valdetra.launcher9.R
import syu.base.BaseFragment

/**
 * The car info pager's last page: its container starts with the compass, which swaps with the trip
 * settings there.
 */
class StyleContainer : BaseFragment(R.layout.auto_style_host_container)
