/*
 * Callbacks an indicator receives to follow paging state, scroll progress and selection.
 */
package com.valdetra.launcher9.views

interface IIndicator {
    fun onPageScrollStateChanged(state: Int)
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
    fun onPageSelected(position: Int)
}
