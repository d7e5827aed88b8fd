/*
 * Declares a fragment on BaseFragment with no members of its own.
 */
package com.valdetra.launcher9.bt

import syu.base.BaseFragment

class Dialler : BaseFragment()
