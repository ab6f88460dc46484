/*
 * JSON of a bundle preview; containsMoreItems is false when absent.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class ShortBundleDto(
    val id: String,
    val title: String,
    val subtitle: String = "",
    val items: List<GameListItemDto>,
    val trackingVariables: TrackingVariablesDto,
    val containsMoreItems: Boolean = false,
)
