package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * One stream of a production: its type ("adaptive" or "progressive"), quality (e.g. "auto",
 * "720p") and url.
 */
@Serializable
data class Stream(
    val type: String? = null,
    val quality: String? = null,
    val url: String? = null,
) : java.io.Serializable
