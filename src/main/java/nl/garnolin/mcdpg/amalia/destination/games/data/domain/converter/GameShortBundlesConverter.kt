/*
 * Converts the home screen's bundles, each through GameShortBundleConverter, into
 * GameShortBundles, keeping the response's order as an immutable list.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameShortBundles
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.ShortBundlesDto

internal class GameShortBundlesConverter(
    private val gameShortBundleConverter: GameShortBundleConverter,
) {
    fun from(dto: ShortBundlesDto): GameShortBundles =
        GameShortBundles(bundles = dto.bundles.map(gameShortBundleConverter::from).toImmutableList())
}
