package be.pellatix.advertising.banner.privivan.model

import kotlinx.serialization.Serializable

/** How an image fills its frame: whole image inside it, or the frame covered. */
@Serializable
enum class ContentMode {
    fit, fill
}
