package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable

/**
 * The video that plays behind a hero.
 */
@Serializable
data class BackgroundVideo(
    val url: String? = null,
)
