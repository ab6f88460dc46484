/*
 * Fields Gson fills from the config JSON: three timeouts and one cache duration.
 */
package be.garnolin.privacy.privacygatesdk.client.config

data class FetchConfigResponse(
    val fetchConsentTimeout: Long,
    val fetchIntegratorConfigTimeout: Long,
    val webViewTimeout: Long,
    val cacheDuration: Int
)
