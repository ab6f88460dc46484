/*
 * Assembles a recommendation request from several sources. It first reads the device advertising
 * id on the injected dispatcher. It then maps that single value into a RecommendationRequest,
 * adding the user's sub2 value, consent strings from the privacy wrapper and a configured count.
 */
package recommendation

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.privacy.PrivacySdkWrapper
import or.RecommendationRequest
import app.dynamicconfig.ConfigValueSource
import app.authentication.AuthenticationService

class RecommendationRequestBuilderImpl(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher,
    private val dynamicConfig: ConfigValueSource,
    private val authenticationService: AuthenticationService
) : RecommendationRequestBuilder {

    private fun deviceIdFlow(): Flow<String?> = flow {

        // Any exception while reading the advertising id yields null, so the request is still
        // built, just without a device id.
        val deviceId = try {

            AdvertisingIdClient.getAdvertisingIdInfo(context).id

        } catch (ex: Exception) {

            ex.toString()

            null
        }

        emit(deviceId)

    }.flowOn(dispatcher)

    override fun getRecommendationRequestBody(
        articleId: String,
        section: String?
    ): Flow<RecommendationRequest> {

        // This map body runs in the collector's context, because flowOn only moves the upstream
        // deviceIdFlow.
        return deviceIdFlow().map { deviceId: String? ->

            val sub2 = authenticationService.getSub2()

            val dpgConsent: String? = PrivacySdkWrapper.getConsent()?.dpgConsentString

            val consentId: String? = PrivacySdkWrapper.getConsent()?.consentId

            // The default string "9" gives a count of 9; a configured value that isn't numeric
            // makes toInt throw, failing the flow.
            val count: Int =
                dynamicConfig.getStringOrDefault(
                    arrayOf("NUMBER_OF_PERSONALISED_CROSS_PROMOTIONS"),
                    default = "9"
                ).toInt()

            RecommendationRequest(
                articleId = articleId,
                section = section,
                dpgConsent = dpgConsent,
                consentId = consentId,
                deviceId = deviceId,
                sub2 = sub2,
                count = count,
                platform = "Android"
            )
        }
    }
}
