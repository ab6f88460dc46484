/*
 * Contract for setting a status-bar colour and its icon tone.
 */
package statusbar

import t1.s1_2

internal interface StatusBarStyler {
    fun setStatusBarColor(color: Long, darkIcons: Boolean, transformColorForLightContent: (s1_2) -> s1_2)
}
