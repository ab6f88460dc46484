/*
 * JSON of one bundle's details; a missing description decodes as an empty string.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class GameBundleDetailsDto(
    val title: String,
    val description: String = "",
    val items: List<GameListItemDto>,
    val trackingVariables: TrackingVariablesDto,
)
