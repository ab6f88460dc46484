package nl.garnolin.mcdpg.amalia.game.data.network.dto

import kotlinx.serialization.Serializable

/**
 * The answer of GET v1/games/{id}.
 */
@Serializable
public data class GameResultDto(
    val game: GameDto,
)
