/*
 * Mirrors a subset of the IMA ad event types as a local enum, with a mapper that turns an
 * AdEventType into its counterpart or null.
 */
package ads.playback

import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType

enum class PlaybackEvent {
    LOADED,
    STARTED,
    FIRST_QUARTILE,
    MIDPOINT,
    THIRD_QUARTILE,
    COMPLETED,
    PAUSED,
    RESUMED,
    VOLUME_CHANGE,
    ;

    companion object {
        /**
         * Any type not listed maps to null. VOLUME_CHANGE has no source type here, so this mapper
         * never returns it.
         */
        fun fromAdEventType(type: AdEventType): PlaybackEvent? = when (type) {
            AdEventType.LOADED -> LOADED
            AdEventType.STARTED -> STARTED
            AdEventType.FIRST_QUARTILE -> FIRST_QUARTILE
            AdEventType.MIDPOINT -> MIDPOINT
            AdEventType.THIRD_QUARTILE -> THIRD_QUARTILE
            AdEventType.COMPLETED -> COMPLETED
            AdEventType.PAUSED -> PAUSED
            AdEventType.RESUMED -> RESUMED
            else -> null
        }
    }
}
