/*
 * Converts a bundle page response into GameBundleDetails, converting each game tile with
 * GameListItemConverter in the response's order.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundleDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameBundleDetailsDto

internal class GameBundleConverter(
    private val gameListItemConverter: GameListItemConverter,
) {
    /**
     * Only the slug of the tracking variables is carried over, and the items become an immutable
     * list.
     */
    fun from(dto: GameBundleDetailsDto): GameBundleDetails =
        GameBundleDetails(
            title = dto.title,
            description = dto.description,
            items = dto.items.map(gameListItemConverter::from).toImmutableList(),
            trackingVariables = GameBundleDetails.TrackingVariables(slug = dto.trackingVariables.slug),
        )
}
