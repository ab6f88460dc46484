package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * A production's call to action: a button with [title] that opens [url], shown while the video is
 * before [timeOffsetMs].
 */
@Serializable
data class Clickout(
    val url: String,
    val title: String,
    val timeOffsetMs: Long = Long.MAX_VALUE,
) : java.io.Serializable
