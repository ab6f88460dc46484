/*
 * Turns the game details response into GameDetails. The public from walks each variant and
 * converts its publications with the private overload. That overload picks both icons through
 * ImageConverter and sets the publication's starting player state.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataSettings
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameDetailsDto

/**
 * The BFF's game details; a publication that keeps state starts Idle until the stored state says
 * otherwise. Push is supported only where both the game and the settings allow it.
 */
internal class GameDetailsConverter(
    private val imageConverter: ImageConverter,
    private val settings: AmaliaDestinationGamesDataSettings,
) {
    /**
     * Each variant keeps its publications in the response's order, which
     * GameDetails.publicationIds then flattens variant by variant, e.g. variants [a, b] and [c]
     * give a, b, c.
     */
    fun from(dto: GameDetailsDto): GameDetails =
        GameDetails(
            gameId = dto.gameId,
            gameUrn = dto.gameUrn,
            info = GameInformation(title = dto.title, introduction = dto.introduction),
            variants = dto.variants.map { variant ->
                GameVariant(
                    variantId = variant.variantId,
                    name = variant.name,
                    publications = variant.publications.map(::from),
                )
            },
            isPushNotificationSupported = dto.isPushNotificationSupported && settings.isPushNotificationSubscriptionEnabled,
        )

    /**
     * largeIcon falls back to the normal icon when the response has none. It is therefore a
     * placeholder (null src) only when icon is missing too.
     */
    private fun from(dto: GameDetailsDto.Publication): GamePublicationItem =
        GamePublicationItem(
            publicationId = dto.publicationId,
            name = dto.title,
            icon = imageConverter.from(dto.icon),
            largeIcon = imageConverter.from(dto.largeIcon ?: dto.icon),
            isPremium = dto.isPremium,
            playerState = if (dto.isProgressStateSupported) {
                // Every stateful publication starts here whatever the player did, since this
                // converter reads no stored progress or result itself.
                GamePublicationItem.PlayerState.Stateful.Idle
            } else {
                GamePublicationItem.PlayerState.Stateless
            },
            spotlightCompletionText = dto.spotlightCompletionText,
        )
}
