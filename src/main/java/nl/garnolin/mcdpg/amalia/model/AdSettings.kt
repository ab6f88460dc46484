package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * The settings of the ads service for the IMA ads loader; the defaults are IMA's own.
 *
 * @property maxRedirects the most VAST redirects that a loader follows
 * @property loadVideoTimeout the time, in milliseconds, that an ad's media may take to load
 */
@Serializable
data class AdSettings(
    val maxRedirects: Int = 4,
    val loadVideoTimeout: Long = 8_000,
)
