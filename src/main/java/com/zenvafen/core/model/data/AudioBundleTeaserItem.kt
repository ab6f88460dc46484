package com.zenvafen.core.model.data

import com.squareup.moshi.JsonClass

/**
 * One audio item of an audio-bundle teaser.
 */
@JsonClass(generateAdapter = true)
data class AudioBundleTeaserItem(
    val id: String,
    val urn: String,
    val title: String,
    val label: String?,
    val duration: Int?,
    val detailUrl: String?,
    val picture: Picture?,
    val paidContent: Boolean,
    val contentUrl: String?,
    val textToSpeechEnabled: Boolean,
    val trackingInfo: TrackingInfo,
    val trackingEvents: List<TrackingEvents>
)
