/*
 * Carousel picture entry; trackingEvents defaults to null when its key is absent.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageCarouselPictureItem(
    val url: String?,
    val picture: Picture?,
    val trackingEvents: List<TrackingEvents>? = null,
)
