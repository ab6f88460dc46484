package be.pellatix.advertising.userprofile.config

/**
 * Which data providers the init config switches on; without a config none is.
 */
class FeatureFlags(
    val cxenseEnabled: Boolean,
    val inHouseDataEnabled: Boolean,
) {
    companion object Factory {
        private const val CXENSE = "cxense"
        private const val IN_HOUSE_DATA = "inHouseData"

        fun create(initConfig: InitConfig?): FeatureFlags = FeatureFlags(
            cxenseEnabled = initConfig?.featureFlags?.get(CXENSE) == true,
            inHouseDataEnabled = initConfig?.featureFlags?.get(IN_HOUSE_DATA) == true,
        )
    }
}
