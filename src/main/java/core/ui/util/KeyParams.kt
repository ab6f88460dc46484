/*
 * Holds a list's saved scroll position together with the params it was saved under.
 */
package core.ui.util

data class KeyParams(val params: String, val index: Int, val scrollOffset: Int)
