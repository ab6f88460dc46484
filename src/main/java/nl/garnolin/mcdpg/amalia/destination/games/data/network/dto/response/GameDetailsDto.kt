/*
 * JSON of one game's details, with its variants and each variant's publications. Fields with
 * defaults may be absent from the JSON.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class GameDetailsDto(
    val gameId: String,
    val gameUrn: String = "",
    val title: String,
    val introduction: String = "",
    val isPushNotificationSupported: Boolean = false,
    val variants: List<Variant> = emptyList(),
) {
    /**
     * One variant; a missing publications list decodes as empty.
     */
    @Serializable
    data class Variant(
        val variantId: String,
        val name: String,
        val publications: List<Publication> = emptyList(),
    )

    /**
     * One publication as listed in the details; both icons may be absent.
     */
    @Serializable
    data class Publication(
        val publicationId: String,
        val title: String,
        val icon: ImageDto? = null,
        val largeIcon: ImageDto? = null,
        val isPremium: Boolean = false,
        val isProgressStateSupported: Boolean = false,
        val spotlightCompletionText: String = "",
    )
}
