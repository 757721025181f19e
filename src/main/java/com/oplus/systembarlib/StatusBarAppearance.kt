/*
 * Declares one operation that sets whether the status bar uses the light appearance.
 */
package com.oplus.systembarlib

interface StatusBarAppearance {
    fun setStatusBarAppearance(isLight: Boolean)
}
