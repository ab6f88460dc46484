/*
 * Serializable vertical placements, serialized under their lowercase constant names.
 */
package be.pellatix.advertising.banner.privivan.model

import kotlinx.serialization.Serializable

@Serializable
enum class VerticalAlignment {
    top, center, bottom
}
