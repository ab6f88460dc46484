/*
 * JSON of the teasers the BFF returns for the requested game ids.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class RecentlyPlayedOptionsDto(
    val options: List<RecentlyPlayedOptionItemDto>,
) {
    /**
     * One teaser; gameId and title are required, subtitle defaults to empty, and icon may be
     * absent.
     */
    @Serializable
    data class RecentlyPlayedOptionItemDto(
        val gameId: String,
        val title: String,
        val subtitle: String = "",
        val icon: ImageDto? = null,
    )
}
