/*
 * A closed set of events that the player's page content sends to the page. Because the interface
 * is sealed, a when over it can cover all ten cases without an else branch.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusData
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent

/**
 * What the player's page content (its toolbars and the game) asks the page to do.
 */
internal sealed interface GameDestinationPlayerPageContentEvent {
    /**
     * The toolbar actions carry no data.
     */
    data object Close : GameDestinationPlayerPageContentEvent
    data object Share : GameDestinationPlayerPageContentEvent
    data object Feedback : GameDestinationPlayerPageContentEvent
    /**
     * Game lifecycle signals carry no data. In-game start and completion are separate from result
     * and progress, which carry the game's status data.
     */
    data object GameLoaded : GameDestinationPlayerPageContentEvent
    data object InGameStarted : GameDestinationPlayerPageContentEvent
    data object InGameCompleted : GameDestinationPlayerPageContentEvent
    /**
     * Error and TrackPlayer wrap the game view's exception and tracking event as they came.
     */
    data class Error(val exception: AmaliaGameException) : GameDestinationPlayerPageContentEvent
    data class TrackPlayer(val trackingEvent: AmaliaGamePlayerTrackingEvent) : GameDestinationPlayerPageContentEvent
    /**
     * Result and progress carry the raw status data, which the player's converters turn into the
     * destination's model.
     */
    data class InGameResult(val data: AmaliaInGameStatusData) : GameDestinationPlayerPageContentEvent
    data class InGameProgress(val data: AmaliaInGameStatusData) : GameDestinationPlayerPageContentEvent
}
