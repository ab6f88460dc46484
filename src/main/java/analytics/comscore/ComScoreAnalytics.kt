/*
 * Registers a comScore publisher client, sets persistent labels and starts comScore, optionally
 * tagging data with a shortened hash of the advertising id. The id lookup suspends on the IO
 * dispatcher while the start methods do not, so callers fetch the id first and then choose
 * startWithAdId or start.
 */
package analytics.comscore

import android.content.Context
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.pritefen.extension.md5
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class ComScoreAnalytics(
    private val context: Context,
) {

    // First 16 characters of the hashed advertising id, or null when none is available
    private suspend fun nbIdfa(): String? {
        return withContext(Dispatchers.IO) {
            return@withContext AdvertisingIdClient.getAdvertisingIdInfo(context).id?.md5()?.substring(0, 16)
        }
    }

    open suspend fun getNbIdfa(): String? {
        return nbIdfa()
    }

    open fun start() {
        return startWithAdId(null)
    }

    open fun startWithAdId(advertisementId: String?) {
        PublisherConfiguration.Builder()
            .publisherId("COMSCORE_PUBLISHER_ID")
            .secureTransmission(true)
            .httpRedirectCaching(false)
            .build()
            .also { Analytics.getConfiguration().addClient(it) }

        Analytics.getConfiguration().setPersistentLabel("ns_site", "total")
        // A null id adds no "nb_idfa" label; only "ns_site" is set.
        advertisementId?.also {
            Analytics.getConfiguration().setPersistentLabel("nb_idfa", it)
        }

        // The client and labels are registered before starting, so they are in place when tracking
        // begins.
        Analytics.start(context)
    }
}
