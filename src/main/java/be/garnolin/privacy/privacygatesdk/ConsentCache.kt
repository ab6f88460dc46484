/*
 * Serves a consent record cached in ConsentRepository and refetches it through ConsentClient when
 * asked to, or when the cache is empty or expired. Both public fetches run through fetchConsent
 * under one Mutex, so the reads, network calls and writes of concurrent callers do not interleave.
 * Fetch failures are counted in MetricsService instead of being thrown.
 */
package be.garnolin.privacy.privacygatesdk

import be.garnolin.privacy.privacygatesdk.client.consent.ConsentClient
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Calendar
import java.util.Date

class ConsentCache(
    private val integratorId: String,
    private val consentRepository: ConsentRepository,
    private val consentClient: ConsentClient,
    private val configService: ConfigService,
    private val metricsService: MetricsService
) {
    private val mutex: Mutex = Mutex()

    init {
        // Seeds a record at construction when the repository holds none.
        if (consentRepository.getConsent() == null) {
            cacheMinimalConsent()
        }
    }

    private fun calculateExpirationDate(): Date {
        val date = Calendar.getInstance()
        // cacheDuration is in seconds: with 3600 the new entry expires one hour from now.
        date.add(Calendar.SECOND, configService.cacheDuration)
        return date.time
    }

    private suspend fun doFetchConsent(consentId: String?): ConsentForStorage? {
        return try {
            val currentResponse = consentClient.fetch(consentId, integratorId)
            val expirationDate = calculateExpirationDate()
            // Invalid responses are returned but not persisted.
            if (currentResponse.hasValidConsent) {
                consentRepository.setConsent(currentResponse, expirationDate)
            }
            currentResponse
        } catch (error: Exception) {
            metricsService.countError(ErrorMessage.NO_CONSENT_FETCHED_ERROR)

            null
        }
    }

    private suspend fun fetchConsent(consentId: String?, useCache: Boolean): ConsentCacheInfo {
        mutex.withLock {
            val cachedConsent: ConsentCacheInfo? = consentRepository.getConsent()
            // Fetches if a refresh is forced or the cache is empty or expired; the returned info
            // has no expiration date, so it is never expired.
            if (!useCache || cachedConsent == null || cachedConsent.isExpired) {
                val fetchedConsent: ConsentForStorage? = doFetchConsent(consentId)
                return if (fetchedConsent != null) {
                    ConsentCacheInfo(fetchedConsent.hasValidConsent, null)
                } else {
                    // On fetch failure the stale cached copy is reused, or valid consent is
                    // assumed when none exists.
                    cachedConsent ?: ConsentCacheInfo(true, null)
                }
            }
            return cachedConsent
        }
    }

    fun cacheMinimalConsent(): ConsentForStorage {
        val consent = ConsentForStorage.createMinimalConsent()

        val expirationDate = Calendar.getInstance()
        // Stored one minute in the past so that it already counts as expired.
        expirationDate.add(Calendar.MINUTE, -1)
        consentRepository.setConsent(consent, expirationDate.time)
        return consent
    }

    suspend fun getConsent(consentId: String?): ConsentCacheInfo {
        return fetchConsent(consentId, useCache = true)
    }

    suspend fun refreshConsent(consentId: String?): ConsentCacheInfo {
        return fetchConsent(consentId, useCache = false)
    }
}
