/*
 * Reports a throwable to the BFF by copying the default device log and adding the wrapped
 * throwable's string form. The result is posted as a one-item list.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.GamesLogsRepository

class RecordThrowableInBffUsecase(
    private val logsRepository: GamesLogsRepository,
    private val defaultLogDataProvider: DefaultLogDataProvider
) {

    suspend operator fun invoke(throwable: Throwable) {
        val gamesDestinationBffThrowable = GamesDestinationBffThrowable(throwable)
        val extendedLog = buildMap {
            putAll(defaultLogDataProvider.getLog())
            // This runs after putAll, so it wins over any same key in the defaults.
            put("exception_class", gamesDestinationBffThrowable.toString())
        }
        logsRepository.postLogs(listOf(extendedLog))
    }

}
