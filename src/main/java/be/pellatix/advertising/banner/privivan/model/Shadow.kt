package be.pellatix.advertising.banner.privivan.model

import kotlinx.serialization.Serializable

/** A text shadow: its colour, offset and blur radius. */
@Serializable
data class Shadow(
    val color: Color = Color(),
    val offset: Offset? = null,
    val radius: Float = 0f,
) {
    @Serializable
    data class Offset(val x: Float = 0f, val y: Float = 0f)
}
