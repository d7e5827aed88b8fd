/*
 * Declares an empty fragment adding nothing to BaseFragment's behavior.
 */
package com.valdetra.launcher9.style.media.content

import syu.base.BaseFragment

class ThirdContent : BaseFragment()
