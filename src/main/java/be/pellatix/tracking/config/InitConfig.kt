package be.pellatix.tracking.config

import kotlinx.serialization.Serializable

/**
 * The tracking SDK's init config: which trackers run, and their settings.
 */
@Serializable
data class InitConfig(
    val featureFlags: Map<String, Boolean> = emptyMap(),
    val snowplow: Snowplow? = null,
) {
    /** The Snowplow collector that events go to, and the names that they are sent under. */
    @Serializable
    data class Snowplow(
        val collectorUrl: String,
        val namespace: String,
        val appId: String,
    )
}

@Serializable
data class InitConfigModel(val initConfig: InitConfig)
