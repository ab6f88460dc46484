/*
 * Sends one log map, made of the default log data merged with the caller's entries, to the logs
 * repository.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.GamesLogsRepository
import nl.garnolin.mcdpg.amalia.util.platform.logging.data.AmaliaDefaultLogDataProvider

internal class ReportMapToBffUsecase(
    private val logsRepository: GamesLogsRepository,
    private val defaultLogDataProvider: AmaliaDefaultLogDataProvider
){

    /**
     * On duplicate keys the caller's entries win, since they are added after the defaults.
     */
    suspend operator fun invoke(log: Map<String, String>) {
        // BFF takes a list of logs; a single one is sent
        logsRepository.postLogs(listOf(defaultLogDataProvider.log + log))
    }
}
