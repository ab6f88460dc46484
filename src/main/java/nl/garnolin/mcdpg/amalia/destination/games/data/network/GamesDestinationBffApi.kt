/*
 * Sends the games destination's HTTP calls through the BFF client and wraps each outcome in an
 * AmaliaResult. Endpoints are grouped in inner classes; they build paths under BASE_PATH and go
 * through get, which adds a JSON Accept header, or straight through request. request sets the
 * method, applies the caller's block, decodes the body into the reified type and maps exceptions
 * to a Failure. Cancellation is rethrown rather than wrapped.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClient
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.converter.MultiPartDataConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request.ImageLogPostDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request.LogsPostDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameBundleDetailsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.DynamicTouchPointsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameDetailsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameFeaturedDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePlaylistsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePublicationDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.NewsItemsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.RecentlyPlayedOptionsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.ShortBundlesDto
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * The games destination's back end (BFF), one group of endpoints per inner class. Every call
 * answers an [AmaliaResult] and throws nothing.
 */
internal class GamesDestinationBffApi(
    private val bffHttpClient: AmaliaBffHttpClient,
    private val multiPartDataConverter: MultiPartDataConverter,
) {

    /**
     * This is an inner class, so an instance exists only through an outer GamesDestinationBffApi
     * and uses that object's client.
     */
    inner class Destination {
        suspend fun getFeatured(): AmaliaResult<GameFeaturedDto> = get("$BASE_PATH/featured")

        suspend fun getPlaylists(): AmaliaResult<GamePlaylistsDto> = get("$BASE_PATH/playlists")

        suspend fun getExploreBundles(): AmaliaResult<ShortBundlesDto> = get("$BASE_PATH/bundles/explore")

        suspend fun getGameDetails(gameId: String): AmaliaResult<GameDetailsDto> = get("$BASE_PATH/games/$gameId")

        suspend fun getBundleDetails(bundleId: String): AmaliaResult<GameBundleDetailsDto> =
            get("$BASE_PATH/bundles/$bundleId")

        /**
         * All ids travel in one gameIds query parameter joined by commas, so [a, b] becomes the
         * value a,b. An empty list sends an empty value.
         */
        suspend fun getRecentlyPlayedOptions(gameIds: List<String>): AmaliaResult<RecentlyPlayedOptionsDto> =
            get("$BASE_PATH/recently-played") { parameter("gameIds", gameIds.joinToString(",")) }
    }

    inner class Publication {
        suspend fun getPublication(publicationId: String): AmaliaResult<GamePublicationDto> =
            get("$BASE_PATH/publications/$publicationId")
    }

    inner class DynamicTouchPoints {
        suspend fun getDynamicTouchPoints(): AmaliaResult<DynamicTouchPointsDto> = get("$BASE_PATH/dynamic-touch-points")
    }

    inner class News {
        suspend fun getNews(): AmaliaResult<NewsItemsDto> = get("$BASE_PATH/news")
    }

    inner class Logs {
        suspend fun postLogs(dto: LogsPostDto): AmaliaResult<Unit> =
            request("$BASE_PATH/logs", HttpMethod.Post) {
                // The result type is Unit, so request never reads the response body. The DTO is
                // declared as JSON for the client to encode.
                contentType(ContentType.Application.Json)
                setBody(dto)
            }

        suspend fun postImageLog(dto: ImageLogPostDto): AmaliaResult<Unit> =
            request("$BASE_PATH/logs/image", HttpMethod.Post) {
                // The image and its fields go as multipart form data built by
                // multiPartDataConverter. No content type is set here because the multipart
                // content supplies its own.
                setBody(MultiPartFormDataContent(multiPartDataConverter.from(dto)))
            }
    }

    /**
     * Accept is set before block runs, so a caller's block adds its parameters or headers on top
     * of it.
     */
    private suspend inline fun <reified T> get(
        endpoint: String,
        crossinline block: HttpRequestBuilder.() -> Unit = {},
    ): AmaliaResult<T> = request(endpoint, HttpMethod.Get) {
        accept(ContentType.Application.Json)
        block()
    }

    private suspend inline fun <reified T> request(
        endpoint: String,
        method: HttpMethod,
        crossinline block: HttpRequestBuilder.() -> Unit,
    ): AmaliaResult<T> =
        try {
            // The URL is baseUrl and endpoint joined by plain string concatenation, with no
            // separator added.
            val response = bffHttpClient.ktorClient.request(bffHttpClient.baseUrl + endpoint) {
                this.method = method
                block()
            }
            // For Unit no body is decoded, so any response body counts as success. For any other
            // T, a decoding error ends in the catch below.
            AmaliaResult.Success(if (T::class == Unit::class) Unit as T else response.body<T>())
        } catch (e: Exception) {
            // Cancellation must escape so the calling coroutine stops; if it were caught here it
            // would be reported as a Failure.
            if (e is CancellationException) throw e
            // I/O errors become NetworkError and content conversion errors become
            // SerializationError. Any other exception is kept as it is.
            AmaliaResult.Failure(
                when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            )
        }

    private companion object {
        const val BASE_PATH = "/v1/games-destination"
    }
}
