package be.pellatix.tracking.config

/**
 * Which trackers the init config switches on; without a config none is.
 */
class FeatureFlags(val snowplowEnabled: Boolean) {
    companion object Factory {
        private const val SNOWPLOW = "snowplow"

        fun create(initConfig: InitConfig?): FeatureFlags =
            FeatureFlags(snowplowEnabled = initConfig?.featureFlags?.get(SNOWPLOW) == true)
    }
}
