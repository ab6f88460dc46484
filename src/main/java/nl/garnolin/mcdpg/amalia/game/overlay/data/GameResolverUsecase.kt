/*
 * Resolves an overlay id through the legacy game API and maps the fetched game onto AmaliaGame; a
 * failure is returned unchanged.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.data

import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame
import nl.garnolin.mcdpg.amalia.game.data.network.LegacyGameApi
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Finds the game that the overlay opens for [id]: the game itself, or the latest game of a genre.
 */
class GameResolverUsecase(
    private val id: MCDPGGameOverlayId,
    private val gameApi: LegacyGameApi,
) {
    suspend fun getAvailableGame(): AmaliaResult<AmaliaGame> {
        val result = when (id) {
            is MCDPGGameOverlayId.Game -> gameApi.getGame(id.gameId)
            is MCDPGGameOverlayId.Genre -> gameApi.getLatestGame(id.gameGenre)
        }
        return when (result) {
            is AmaliaResult.Success -> with(result.value) {
                // Inside with, id and the other names are the fetched game's fields, mapped by
                // position: landscape to isLandscape, name to title, prerollAds to
                // isPrerollAdsEnabled.
                AmaliaResult.Success(AmaliaGame(id, landscape, name, url, shareUrl, publisher, iconUrl, prerollAds))
            }
            is AmaliaResult.Failure -> result
        }
    }
}
