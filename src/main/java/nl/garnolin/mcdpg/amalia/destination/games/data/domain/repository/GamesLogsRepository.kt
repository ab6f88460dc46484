/*
 * Sends client logs to the Games Destination BFF. Each method turns its input into a request DTO
 * with its own converter, then returns the API's AmaliaResult as is, with no retry or caching.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import android.graphics.Bitmap
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageLogPostDtoConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.LogsPostDtoConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class GamesLogsRepository(
    private val api: GamesDestinationBffApi.Logs,
    private val logsPostDtoConverter: LogsPostDtoConverter,
    private val imageLogPostDtoConverter: ImageLogPostDtoConverter
) {

    suspend fun postImage(
        tag: String,
        image: Bitmap,
        log: Map<String, String>
    ): AmaliaResult<Unit> {
        // The tag, bitmap and log map all go through the converter; how the image is encoded is
        // left to it.
        val dto = imageLogPostDtoConverter.from(tag, image, log)
        return api.postImageLog(dto)
    }

    /**
     * The whole list goes out as one DTO in one request, and nothing here stops an empty list from
     * being posted.
     */
    suspend fun postLogs(logs: List<Map<String, String>>): AmaliaResult<Unit> {
        val dto = logsPostDtoConverter.from(logs)
        return api.postLogs(dto)
    }
}
