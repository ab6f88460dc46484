package be.pellatix.advertising.banner.privivan.model

import kotlinx.serialization.Serializable

/** A template element's size in dp; a null side takes the element's own size. */
@Serializable
data class Size(
    val width: Double? = null,
    val height: Double? = null,
) {
    fun a() = height
    fun b() = width
    fun width() = width
    fun height() = height
}
