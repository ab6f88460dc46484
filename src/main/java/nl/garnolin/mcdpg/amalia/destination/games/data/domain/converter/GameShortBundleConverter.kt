/*
 * Converts a home screen bundle into GameBundle, turning its games through GameListItemConverter
 * and keeping the bundle id that opens its page.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.ShortBundleDto

internal class GameShortBundleConverter(
    private val gameListItemConverter: GameListItemConverter,
) {
    /**
     * containsMoreItems is always copied from the response, so GameBundle's default of false is
     * not used here.
     */
    fun from(dto: ShortBundleDto): GameBundle =
        GameBundle(
            id = dto.id,
            title = dto.title,
            subtitle = dto.subtitle,
            items = dto.items.map(gameListItemConverter::from).toImmutableList(),
            trackingVariables = GameBundle.TrackingVariables(slug = dto.trackingVariables.slug),
            containsMoreItems = dto.containsMoreItems,
        )
}
