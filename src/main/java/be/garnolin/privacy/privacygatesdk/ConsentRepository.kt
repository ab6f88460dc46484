/*
 * Stores consent state in the app's default SharedPreferences and reads it back. setConsent can
 * replace the IAB TCF and backend-prefixed entries with a supplied map, and it writes the validity
 * flag and an expiration timestamp in the same edit. getConsent turns those two keys back into a
 * ConsentCacheInfo, or returns null after counting an error. The consent id sits under its own SDK
 * key. deleteAll clears every TCF, backend or SDK key without needing an instance.
 */
package be.garnolin.privacy.privacygatesdk

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import java.text.SimpleDateFormat
import java.util.Date

private const val DPG_PG_BACKEND_PREFIX = "dpg-pg-backend-"
private const val DPG_PG_SDK_PREFIX = "dpg-pg-sdk-"
private const val IAB_TCF_PREFIX = "IABTCF_"

open class ConsentRepository(context: Context, private val metricsService: MetricsService) {

    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * A missing key reads as false, so an empty cache looks like no valid consent.
     */
    private fun getBooleanValue(key: StorageKey): Boolean = sharedPreferences.getBoolean(key.value, false)

    private fun getStringValue(key: StorageKey): String? = sharedPreferences.getString(key.value, null)

    /**
     * Numbers are narrowed with toInt, so 2.0 is stored as 2. Every other value is stored through
     * toString, so booleans end up as strings.
     */
    private fun insertTcData(tcData: Map<String, Any>, editor: SharedPreferences.Editor) {
        tcData.forEach {
            when (val value = it.value) {
                is Number -> {
                    editor.putInt(it.key, value.toInt())
                }

                else -> editor.putString(it.key, it.value.toString())
            }
        }
    }

    private fun setStringValue(key: StorageKey, value: String) {
        sharedPreferences.edit {
            putString(key.value, value)
        }
    }

    /**
     * Parsing throws when the date key is missing or malformed. In either case the error is
     * counted and null is returned.
     */
    internal open fun getConsent(): ConsentCacheInfo? = try {
        ConsentCacheInfo(
            getBooleanValue(StorageKey.HAS_VALID_CONSENT),
            formatter.parse(
                getStringValue(
                    StorageKey.CACHE_EXPIRATION_DATE,
                ),
            )!!,
        )
    } catch (e: Exception) {
        metricsService.countError(ErrorMessage.FAILED_TO_READ_CACHE)
        null
    }

    open fun getConsentId(): String? = getStringValue(StorageKey.CONSENT_ID)

    internal open fun setConsent(consent: ConsentForStorage, expirationDate: Date) = try {
        sharedPreferences.edit {
            // Old TCF and backend keys are removed only when new data is given. With a null map
            // the previous TC data stays, but the flag and date are still overwritten.
            consent.mobileStorageData?.let {
                // SharedPreferences applies all removals in an edit before its puts. Because of
                // this, keys inserted on the next line survive even if they share names with the
                // removed ones.
                deleteConsentData(this, sharedPreferences)
                insertTcData(it, this)
            }
            putBoolean(StorageKey.HAS_VALID_CONSENT.value, consent.hasValidConsent)
            putString(StorageKey.CACHE_EXPIRATION_DATE.value, formatter.format(expirationDate))
        }
    } catch (e: Exception) {
        // The error is counted and then rethrown, so the caller still sees the failure.
        metricsService.countError(ErrorMessage.FAILED_TO_WRITE_TO_CACHE_LOCAL_STORAGE)
        throw e
    }

    /**
     * Returns its argument so the caller can use the stored id directly.
     */
    open fun setConsentId(consentId: String): String {
        setStringValue(StorageKey.CONSENT_ID, consentId)
        return consentId
    }

    internal enum class StorageKey(val value: String) {
        CONSENT_ID("dpg-pg-sdk-consent-id"),
        HAS_VALID_CONSENT("dpg-pg-sdk-has-valid-consent"),
        CACHE_EXPIRATION_DATE("dpg-pg-sdk-cache-expiration-date"),
        ;
    }

    companion object {

        /**
         * The pattern has no zone and no milliseconds. Dates round-trip in the device's default
         * zone, truncated to seconds.
         */
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

        /**
         * Works on a snapshot of all entries. The SDK's own keys (consent id, flag, date) are
         * kept.
         */
        private fun deleteConsentData(editor: SharedPreferences.Editor, sharedPreferences: SharedPreferences) {
            val allItems = sharedPreferences.all
            allItems.entries.forEach {
                if (it.key.startsWith(IAB_TCF_PREFIX) ||
                    it.key.startsWith(
                        DPG_PG_BACKEND_PREFIX,
                    )
                ) {
                    editor.remove(it.key)
                }
            }
        }

        private fun deleteSdkData(editor: SharedPreferences.Editor, sharedPreferences: SharedPreferences) {
            val allItems = sharedPreferences.all
            allItems.entries.forEach {
                if (it.key.startsWith(DPG_PG_SDK_PREFIX)) {
                    editor.remove(it.key)
                }
            }
        }

        /**
         * One editor collects both sets of removals, and apply() writes them asynchronously.
         */
        internal fun deleteAll(context: Context) {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            sharedPreferences.edit().apply {
                deleteConsentData(this, sharedPreferences)
                deleteSdkData(this, sharedPreferences)
            }.apply()
        }
    }

}
