/*
 * Starts comScore with the hashed advertising id, and calls the id-less start when the lookup or
 * start throws.
 */
package analytics.comscore

class ComScoreInitializer(
    private val comScoreAnalytics: ComScoreAnalytics,
) {

    suspend fun init() = try {
        val advertisementId = comScoreAnalytics.getNbIdfa()
        // A null id with no exception starts nothing.
        if (advertisementId != null) {
            comScoreAnalytics.startWithAdId(advertisementId)
        } else Unit
    } catch (e: Throwable) {
        e.printStackTrace()
        comScoreAnalytics.start()
    }
}
