package be.pellatix.advertising.banner.config

import kotlinx.serialization.Serializable

/**
 * The body of the ad init request.
 */
@Serializable
data class InitConfigRequest(
    val sdkVersion: String,
    val appVersion: String,
    val country: String,
    val language: String,
    val connection: String,
)
