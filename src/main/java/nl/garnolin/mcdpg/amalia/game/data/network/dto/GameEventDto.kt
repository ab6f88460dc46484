package nl.garnolin.mcdpg.amalia.game.data.network.dto

import kotlinx.serialization.Serializable

/**
 * The body of POST v1/game_events.
 */
@Serializable
public data class GameEventDto(
    val gameId: String,
    val event: String,
)
