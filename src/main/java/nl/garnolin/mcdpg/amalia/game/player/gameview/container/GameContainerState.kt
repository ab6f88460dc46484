package nl.garnolin.mcdpg.amalia.game.player.gameview.container

import java.util.UUID
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig

/**
 * Preroll and Midroll get a fresh random key by default, so no two instances are equal. Playing is
 * a single object. Only Active states show the game.
 */
sealed interface GameContainerState {
    /**
     * Indicates that the game is ready to be shown.
     */
    sealed interface Active : GameContainerState {
        /** The user is playing the game. */
        data object Playing : Active

        /** The game has been completed and the configured success data is shown. */
        data class LegacyCompleted(val completedSuccess: AmaliaGameConfig.CompletedSuccessData) : Active

        /**
         * A video ad should be shown over the game.
         * Once the ad has completed, the game should be shown again.
         */
        data class Midroll(val key: String = UUID.randomUUID().toString()) : Active
    }

    /** Indicates that the game is not ready to be shown. */
    sealed interface Inactive : GameContainerState {
        /**
         * A video ad should be shown before the game.
         * Once the ad has completed, the game should be shown.
         */
        data class Preroll(val key: String = UUID.randomUUID().toString()) : Inactive
    }
}
