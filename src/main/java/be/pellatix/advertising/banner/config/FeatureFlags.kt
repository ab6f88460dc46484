package be.pellatix.advertising.banner.config

/** Which ad providers the ad init config switches on; a slot of a provider switched off gets no ad. */
data class FeatureFlags(
    val isDfpEnabled: Boolean = false,
    val isPrivivanEnabled: Boolean = false,
    val isMelsadexEnabled: Boolean = false,
    val isOpenMeasurementEnabled: Boolean = false,
)
