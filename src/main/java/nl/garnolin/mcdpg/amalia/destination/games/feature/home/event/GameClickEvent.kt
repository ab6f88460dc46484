/*
 * Describes a game tap by id, list position and tracking list type.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.event

import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.TrackingListType

/**
 * HomePage passes these events straight through to onGameClick.
 */
internal data class GameClickEvent(
    val gameId: String,
    val indexInList: Int,
    val listType: TrackingListType,
)
