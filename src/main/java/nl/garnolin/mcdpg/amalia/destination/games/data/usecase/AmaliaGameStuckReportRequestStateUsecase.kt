/*
 * Exposes the stored flag for whether to ask for a game-stuck report, and clears it by storing
 * false.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.report.GameStuckReportRequestDataStore

internal class AmaliaGameStuckReportRequestStateUsecase(private val dataStore: GameStuckReportRequestDataStore) {

    val shouldRequest = dataStore.shouldRequest

    suspend fun markStopRequest() = dataStore.update(false)
}
