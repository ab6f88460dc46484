/*
 * Turns the publication response used to start a game into GamePublication. The icon goes through
 * ImageConverter, the orientation is mapped between the two enums, and the rest is copied field by
 * field.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePublicationDto

internal class GamePublicationConverter(
    private val imageConverter: ImageConverter,
) {
    /**
     * The tracking variables are built from the same publication, variant and game ids as the
     * top-level fields, so the two sets of ids always agree.
     */
    fun from(dto: GamePublicationDto): GamePublication =
        GamePublication(
            publicationId = dto.publicationId,
            gameId = dto.gameId,
            gameVariantId = dto.gameVariantId,
            title = dto.title,
            url = dto.url,
            shareUrl = dto.shareUrl,
            icon = imageConverter.from(dto.icon),
            isPremium = dto.isPremium,
            orientation = when (dto.orientation) {
                // The when has no else branch, so adding a value to the response's Orientation
                // enum stops this from compiling until the new value is mapped here.
                GamePublicationDto.Orientation.Portrait -> GamePublication.Orientation.Portrait
                GamePublicationDto.Orientation.Landscape -> GamePublication.Orientation.Landscape
            },
            startParams = dto.startParams,
            isPrerollAdsEnabled = dto.isPrerollAdsEnabled,
            isProgressStateSupported = dto.isProgressStateSupported,
            isScreenshotVerificationSupported = dto.isScreenshotVerificationSupported,
            isLegacyCompletedSuccessEnabled = dto.isLegacyCompletedSuccessEnabled,
            adtagVariables = GamePublication.AdtagVariables(dto.adtagVariables.gamePublisher),
            trackingVariables = GamePublication.TrackingVariables(dto.publicationId, dto.gameVariantId, dto.gameId),
        )
}
