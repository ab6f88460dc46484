package nl.garnolin.mcdpg.amalia.game.data.domain.model

/**
 * A game that the game API serves, as the overlay opens and plays it: its page [url], the [shareUrl]
 * that a share names, its [publisher] for the ads and its icon.
 */
public data class AmaliaGame(
    val id: String,
    val isLandscape: Boolean,
    val title: String = "",
    val url: String = "",
    val shareUrl: String = "",
    val publisher: String = "",
    val iconUrl: String? = null,
    val isPrerollAdsEnabled: Boolean = false,
)
