/*
 * Holds the per-event playback values that CimTrackingObserver parses from a tracking event and
 * CimHandler forwards to Gemius.
 */
package app.analytics.cim

internal data class CimParameters(
    val productionId: String,
    val title: String,
    val isAutoplay: Boolean,
    val isLive: Boolean,
    val position: Int,
    val duration: Int
) {
    override fun toString(): String =
        "MCDPGCimParameters(productionId=$productionId, title=$title, autoplay=$isAutoplay, live=$isLive, position=$position, duration=$duration)"
}
