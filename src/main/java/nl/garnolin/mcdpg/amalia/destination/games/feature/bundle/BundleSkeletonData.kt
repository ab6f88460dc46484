package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

/**
 * Placeholder items for the loading skeleton; only their shape matters, so all six share one id.
 */
internal object BundleSkeletonData {
    /**
     * Built once, on first use.
     */
    val items: ImmutableList<GameListItem> by lazy {
        List(6) {
            GameListItem(
                gameId = "1337",
                subtitle = AmaliaLoremIpsum.short,
                title = AmaliaLoremIpsum.medium,
                icon = Image("", ""),
                isPremium = false
            )
        }.toImmutableList()
    }
}
