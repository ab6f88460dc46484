package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * The productions that the video platform recommends after a video.
 */
@Serializable
data class Recommendations(
    val videos: List<ProductionInfo> = emptyList(),
) : java.io.Serializable
