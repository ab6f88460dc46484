/*
 * Sends a throwable to the games destination reporting along with the current game's debug log,
 * which is fetched first and may suspend until a matching ready state appears.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase

import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting

class ReportGamesDestinationPlayerExceptionUsecase(
    private val debugDataUsecase: CurrentGameWebDebugDataUsecase,
    private val reporting: AmaliaGamesDestinationReporting
) {
    suspend fun reportException(throwable: Throwable) {
        val debugLog = debugDataUsecase.getDebugLog()
        reporting.reportException(throwable, debugLog)
    }
}
