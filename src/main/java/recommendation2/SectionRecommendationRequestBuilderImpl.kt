/*
 * Builds the request body for personalised section recommendations as a flow. The advertising id
 * is read once per collection, then combined with the signed-in user token, the consent string and
 * id, and a configured article count into one SectionRecommendationRequest. Only the id lookup
 * runs on the injected dispatcher; the mapping step runs in the collector's context. Each new
 * collection repeats the id lookup and rereads every other value.
 */
package recommendation2

import android.content.Context
import app.authentication.AuthenticationService
import app.dynamicconfig.ConfigValueSource
import app.privacy.PrivacySdkWrapper
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class SectionRecommendationRequestBuilderImpl(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher,
    private val dynamicConfig: ConfigValueSource,
    private val authenticationService: AuthenticationService
) : RecommendationRequestBuilder {

    private fun buildDeviceIdFlow(): Flow<String?> = flow {
        // Emits null when the advertising id can't be read
        val deviceId = try {
            // This is a blocking call, which is why the flow is moved onto the dispatcher with
            // flowOn below.
            AdvertisingIdClient.getAdvertisingIdInfo(context).id
        } catch (exception: Exception) {
            exception.toString()
            null
        }
        emit(deviceId)
    }.flowOn(dispatcher)

    override fun getRecommendationRequestBody(section: String): Flow<SectionRecommendationRequest> =
        buildDeviceIdFlow()
            .map {
                val authenticationToken = authenticationService.getSub2()
                // Consent is read when the mapping runs, so a later collection sees updated
                // consent; with no consent object, both consent fields are null.
                val token = PrivacySdkWrapper.getConsent()?.dpgConsentString
                val consentId = PrivacySdkWrapper.getConsent()?.consentId
                // The count comes from dynamic config as a string with a fallback of "5"; toInt()
                // throws for a non-numeric value, which fails the returned flow.
                val numberOfArticle = dynamicConfig.getStringOrDefault(
                    arrayOf("NUMBER_OF_PERSONALISED_SECTION_RECOMMENDATIONS"),
                    "5",
                ).toInt()
                SectionRecommendationRequest(
                    section = section,
                    consentCode = token,
                    consentId = consentId,
                    userToken = authenticationToken,
                    deviceId = it,
                    numberOfArticle = numberOfArticle,
                    platform = "Android"
                )
            }
}
