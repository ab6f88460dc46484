/*
 * Holds a template element's four padding sides in dp, read through properties and accessor
 * functions.
 */
package be.pellatix.advertising.banner.privivan.model

import kotlinx.serialization.Serializable

/** Space around a template element, in dp. */
@Serializable
data class Padding(
    val top: Int = 0,
    val left: Int = 0,
    val bottom: Int = 0,
    val right: Int = 0,
) {
    /**
     * Start and end map to left and right, with no right-to-left handling.
     */
    val start get() = left
    val end get() = right

    fun a() = bottom
    fun b() = left
    fun c() = right
    fun d() = top
    fun left() = left
    fun top() = top
    fun right() = right
    fun bottom() = bottom
}
