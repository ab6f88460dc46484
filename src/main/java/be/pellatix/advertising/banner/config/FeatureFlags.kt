package be.pellatix.advertising.banner.config

/** Which ad providers the ad init config switches on; a slot of a provider switched off gets no ad. */
data class FeatureFlags(
    val isDfpEnabled: Boolean = false,
    val isPrivivanEnabled: Boolean = false,
    val isMelsadexEnabled: Boolean = false,
    val isOpenMeasurementEnabled: Boolean = false,
    val criteoEnabled: Boolean = false,
) {
    fun interface Factory {
        fun create(config: InitConfig?): FeatureFlags
    }

    /** The flags as the config's featureFlags name them; a flag it lacks (or no config) is off. */
    companion object Default : Factory {
        override fun create(config: InitConfig?): FeatureFlags = with(config?.featureFlags().orEmpty()) {
            FeatureFlags(
                isDfpEnabled = get("dfp") == true,
                isPrivivanEnabled = get("privivan") == true,
                isMelsadexEnabled = get("melsadex") == true,
                isOpenMeasurementEnabled = get("openMeasurement") == true,
                criteoEnabled = get("criteo") == true,
            )
        }
    }
}
