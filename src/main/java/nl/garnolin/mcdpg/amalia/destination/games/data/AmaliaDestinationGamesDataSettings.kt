/*
 * Only the back end, a base URL plus a brand, is required, and it goes into the Builder's
 * constructor. The feedback-request and push-subscription flags stay false unless their setters
 * are called. The preload flag and the progress-state age come from the Builder's own initial
 * values.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data

import java.util.concurrent.TimeUnit
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Settings of the games destination's data layer.
 *
 * @property bffEnvironment the games back end that the destination reads from.
 * @property progressStateCacheAgeInMillis how long a stored player state is kept.
 */
class AmaliaDestinationGamesDataSettings(
    val bffEnvironment: BffEnvironment,
    val isFeedbackRequestEnabled: Boolean,
    val isPushNotificationSubscriptionEnabled: Boolean,
    val isDynamicTouchPointsPreloaded: Boolean,
    val progressStateCacheAgeInMillis: Long,
) : AmaliaModuleSettings {

    /**
     * Base URL and brand travel together. As a data class, two environments with equal values are
     * equal.
     */
    data class BffEnvironment(val baseUrl: String, val brand: String)

    @AmaliaModuleDsl
    class Builder(private val bffEnvironment: BffEnvironment) {
        private var isFeedbackRequestEnabled: Boolean = false
        private var isPushNotificationSubscriptionEnabled: Boolean = false
        private val isDynamicTouchPointsPreloaded: Boolean = false
        /**
         * TimeUnit.DAYS.toMillis(1) is 24 × 60 × 60 × 1000 = 86,400,000 milliseconds.
         */
        private val progressStateCacheAgeInMillis: Long = TimeUnit.DAYS.toMillis(1)

        fun setFeedbackRequestEnabled(enabled: Boolean) {
            isFeedbackRequestEnabled = enabled
        }

        fun setPushNotificationSubscriptionEnabled(enabled: Boolean) {
            isPushNotificationSubscriptionEnabled = enabled
        }

        fun build(): AmaliaDestinationGamesDataSettings = AmaliaDestinationGamesDataSettings(
            bffEnvironment,
            isFeedbackRequestEnabled,
            isPushNotificationSubscriptionEnabled,
            isDynamicTouchPointsPreloaded,
            progressStateCacheAgeInMillis,
        )
    }
}
