/*
 * Builds the consent components by hand, with one MetricsService shared by the repository, both
 * clients, the cache and the service, and one ConsentIdResolver shared by the consent provider and
 * the service. The two suspend methods run a consent flow on an activity and return the same
 * consent object each time, so callers read results through it.
 */
package be.garnolin.privacy.privacygatesdk

import android.app.Activity
import android.content.Context

import be.garnolin.privacy.privacygatesdk.client.config.ConfigClient
import be.garnolin.privacy.privacygatesdk.client.consent.ConsentClient
import be.garnolin.privacy.privacygatesdk.client.metrics.MetricsClient
import be.garnolin.privacy.privacygatesdk.observability.MetricsService

class PrivacyGateSDK(
    integratorId: String,
    legacyConsentId: String?,
    context: Context,
    language: String? = null,
    private val privacyGateSdkRequiredInterface: PrivacyGateSdkRequiredInterface
) {
    /**
     * Set once at construction; refreshConsent and resurface both return this same instance.
     */
    val consent: Consent

    private val consentService: ConsentService

    /**
     * Each object is built after the objects it takes, so moving these lines out of order fails to
     * compile.
     */
    init {
        // DI
        val metricsClient = MetricsClient(integratorId)
        val metricsService = MetricsService(metricsClient = metricsClient)
        val consentRepository = ConsentRepository(context, metricsService)
        val configClient = ConfigClient(metricsService = metricsService)
        val configService = ConfigService(configClient, context)
        val consentClient = ConsentClient(configService, metricsService)
        val consentIdResolver = ConsentIdResolver(consentRepository, legacyConsentId)
        val consentCache = ConsentCache(integratorId, consentRepository, consentClient, configService, metricsService)
        consent = ConsentProviderImpl(context, consentIdResolver)
        consentService = ConsentService(
            integratorId,
            language,
            consentCache,
            consentIdResolver,
            configService,
            metricsService,
            privacyGateSdkRequiredInterface
        )

        // Resolve the consent id up front
        consentIdResolver.consentId
    }

    suspend fun refreshConsent(activity: Activity): Consent {
        consentService.collectConsent(activity)
        return consent
    }

    suspend fun resurface(activity: Activity): Consent {
        consentService.resurface(activity)
        return consent
    }

    companion object {
        /**
         * Calls ConsentRepository.deleteAll with only a context, so it works without an SDK
         * instance.
         */
        fun resetSdkForTesting(context: Context) {
            ConsentRepository.deleteAll(context)
        }
    }
}
