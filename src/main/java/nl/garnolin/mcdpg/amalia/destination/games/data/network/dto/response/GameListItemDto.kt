/*
 * JSON of one game in a list; subtitle, icon and premium flag are optional.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class GameListItemDto(
    val gameId: String,
    val title: String,
    val subtitle: String = "",
    val icon: ImageDto? = null,
    val isPremium: Boolean = false,
)
