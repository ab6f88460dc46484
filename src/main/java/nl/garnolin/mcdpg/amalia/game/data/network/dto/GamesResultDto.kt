package nl.garnolin.mcdpg.amalia.game.data.network.dto

import kotlinx.serialization.Serializable

/**
 * The answer of GET v1/genres/{genreId}/games, newest first.
 */
@Serializable
public data class GamesResultDto(
    val games: List<GameDto>,
)
