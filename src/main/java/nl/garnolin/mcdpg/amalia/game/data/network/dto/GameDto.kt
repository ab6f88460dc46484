package nl.garnolin.mcdpg.amalia.game.data.network.dto

import kotlinx.serialization.Serializable

/**
 * A game of the v1 game API.
 */
@Serializable
public data class GameDto(
    val id: String,
    val landscape: Boolean = false,
)
