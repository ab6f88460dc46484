package be.pellatix.advertising.userprofile.config

import be.pellatix.advertising.userprofile.base.annotation.Generated

import kotlinx.serialization.Serializable

/**
 * The user-profile SDK's init config: which data providers run, and their settings.
 */
@Serializable
@Generated
data class InitConfig(
    val featureFlags: Map<String, Boolean> = emptyMap(),
    val cxense: Cxense? = null,
    val inHouseData: InHouseData? = null,
) {
    @Serializable
    @Generated
    data class Cxense(
        val username: String,
        val apiKey: String,
        val siteGroupIds: List<SiteGroup> = emptyList(),
    )

    @Serializable
    @Generated
    data class SiteGroup(
        val type: String,
        val siteGroupIds: List<String> = emptyList(),
    )

    @Serializable
    @Generated
    data class InHouseData(
        val dmoiApiKey: String,
        val rdmoiRotatingFrequencyInDays: Int,
    )
}
