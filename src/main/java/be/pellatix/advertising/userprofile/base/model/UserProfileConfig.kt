package be.pellatix.advertising.userprofile.base.model

/**
 * The settings of one data provider of the user-profile SDK.
 */
sealed class UserProfileConfig {
    data class Cxense(
        val username: String,
        val apiKey: String,
        val accountCredentials: Map<String, String>,
        val siteGroupIdsByType: Map<String, List<String>>,
    ) : UserProfileConfig()

    data class InHouseData(
        val environment: String,
        val dmoiAPIKey: String,
        val rotatingRDMOIFrequencyInDays: Int,
    ) : UserProfileConfig()
}
