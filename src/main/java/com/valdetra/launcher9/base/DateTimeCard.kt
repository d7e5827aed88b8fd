/*
 * Fragment that only inflates the date_time_text layout and adds no behavior of its own.
 */
package com.valdetra.launcher9.base

import com.valdetra.launcher9.R

import syu.base.BaseFragment

class DateTimeCard : BaseFragment(R.layout.date_time_text) {


}
