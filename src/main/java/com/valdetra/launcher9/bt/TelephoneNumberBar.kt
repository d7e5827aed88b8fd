/*
 * Declares a class with no members and no declared supertype.
 */
package com.valdetra.launcher9.bt

class TelephoneNumberBar
