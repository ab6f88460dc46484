/*
 * Posts a tagged bitmap to the logs repository, along with the default log data plus the caller's
 * entries.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff

import android.graphics.Bitmap

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.GamesLogsRepository
import nl.garnolin.mcdpg.amalia.util.platform.logging.data.AmaliaDefaultLogDataProvider

internal class ReportImageToBffUsecase(
    private val logsRepository: GamesLogsRepository,
    private val defaultLogDataProvider: AmaliaDefaultLogDataProvider
){

    suspend operator fun invoke(tag: String, image: Bitmap, log: Map<String, String>) {
        // Caller entries come last in the map sum, so on duplicate keys they override the
        // defaults.
        logsRepository.postImage(tag, image, defaultLogDataProvider.log + log)
    }
}
