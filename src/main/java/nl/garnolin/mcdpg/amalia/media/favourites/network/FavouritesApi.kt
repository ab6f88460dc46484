package nl.garnolin.mcdpg.amalia.media.favourites.network

import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.ContentConvertException

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

import nl.garnolin.mcdpg.amalia.media.favourites.network.dto.FavouriteEventDto
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * API class responsible for tracking user Favourites.
 * Communicates with the Amalia client to send tracking data to the events endpoint.
 *
 * @property amaliaHttpClient The HTTP client used to send requests to the server.
 */
internal class FavouritesApi(
    private val amaliaHttpClient: AmaliaHttpClient,
) {

    /**
     * Sends a Favourite event to the events endpoint.
     *
     * @param dto The data transfer object containing the Favourite event data.
     * @return An [AmaliaResult] indicating the success or failure of the request.
     */
    suspend fun trackFavourite(
        dto: FavouriteEventDto?
    ): AmaliaResult<Unit> {
        return try {
            // PATH is appended as is, so a baseUrl with a trailing slash would produce a double
            // slash.
            amaliaHttpClient.ktorClient.post(
                urlString = "${amaliaHttpClient.baseUrl}$PATH"
            ) {
                // The JSON content type selects the JSON converter that serializes dto into the
                // request body.
                contentType(ContentType.Application.Json)
                setBody(dto)
                // Wraps the request builder; nothing further is configured for this call
                AmaliaHttpClientBuilder(this)
            }.body<Unit>().let { AmaliaResult.Success(it) }
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            // Stack traces print only when debug is set. IOException becomes NetworkError and
            // ContentConvertException becomes SerializationError. Any other exception is wrapped
            // unchanged, so callers get a Failure instead of a throw.
            exception.apply { if (amaliaHttpClient.installSettings.debug) printStackTrace() }
                .let {
                    (if (it is IOException) AmaliaNetworkException.NetworkError else it)
                        .let { error -> if (error is ContentConvertException) AmaliaNetworkException.SerializationError else error }
                        .let { failure -> AmaliaResult.Failure(failure) }
                }
        }
    }

    internal companion object {
        private const val PATH = "/v1/events"
    }
}
