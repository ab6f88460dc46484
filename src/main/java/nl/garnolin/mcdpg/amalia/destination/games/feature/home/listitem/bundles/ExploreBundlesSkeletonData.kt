/*
 * Holds fixed placeholder content for the explore bundles section: a single GameBundle filled with
 * lorem ipsum text and three game entries. Its shape matches real bundle data, so the same UI can
 * render it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

internal object ExploreBundlesSkeletonData {
    /**
     * Built on first access and then kept, so every read returns the same list instance.
     */
    val bundles: ImmutableList<GameBundle> by lazy {
        listOf(
            GameBundle(
                id = "1",
                title = AmaliaLoremIpsum.short,
                subtitle = AmaliaLoremIpsum.medium,
                items = List(3) {
                    // All three entries are identical, including gameId, so nothing can tell them
                    // apart by id.
                    GameListItem(
                        gameId = "id",
                        title = AmaliaLoremIpsum.short,
                        subtitle = AmaliaLoremIpsum.medium,
                        icon = Image(
                            src = "",
                        ),
                        isPremium = false,
                    )
                }.toImmutableList(),
                trackingVariables = GameBundle.TrackingVariables(slug = "slug"),
            ),
        ).toImmutableList()
    }
}
