/*
 * Turns the BFF's bundle touch point into its domain bundle. Each game tile goes through
 * GameListItemConverter in the response's order and ends up in an immutable list. Of the tracking
 * variables, only the slug is carried over.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.DynamicTouchPointsDto

internal class DynamicBundleConverter(
    private val gameListItemConverter: GameListItemConverter,
) {
    fun from(dto: DynamicTouchPointsDto.DynamicBundleDto): DynamicTouchPoint.DynamicBundle =
        DynamicTouchPoint.DynamicBundle(
            title = dto.title,
            subtitle = dto.subtitle,
            items = dto.items.map(gameListItemConverter::from).toImmutableList(),
            tracking = DynamicTouchPoint.DynamicBundle.TrackingVariables(slug = dto.trackingVariables.slug),
        )
}
