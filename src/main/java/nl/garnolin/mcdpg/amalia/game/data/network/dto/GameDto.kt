package nl.garnolin.mcdpg.amalia.game.data.network.dto

import kotlinx.serialization.Serializable

/**
 * A game of the v1 game API: its name, the page that plays it, the page that a share links to,
 * its publisher (for the ads), its icon and whether a video ad plays before it.
 */
@Serializable
public data class GameDto(
    val id: String,
    val landscape: Boolean = false,
    val name: String = "",
    val url: String = "",
    val shareUrl: String = "",
    val publisher: String = "",
    val iconUrl: String? = null,
    val prerollAds: Boolean = false,
)
