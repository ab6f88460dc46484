/*
 * Sends a named event to the games destination reporting with the current game's debug log
 * attached, fetched first through the shared debug data usecase.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase

import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting

class ReportGamesDestinationPlayerLogEventUsecase(
    private val debugDataUsecase: CurrentGameWebDebugDataUsecase,
    private val reporting: AmaliaGamesDestinationReporting
) {
    suspend fun reportEvent(eventName: String) {
        val debugLog = debugDataUsecase.getDebugLog()
        reporting.reportEvent(eventName, debugLog)
    }
}
