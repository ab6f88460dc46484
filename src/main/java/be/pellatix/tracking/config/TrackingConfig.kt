package be.pellatix.tracking.config

/**
 * The settings of one tracker that the SDK starts.
 */
sealed class TrackingConfig {
    data class Snowplow(val config: InitConfig.Snowplow) : TrackingConfig()
}
