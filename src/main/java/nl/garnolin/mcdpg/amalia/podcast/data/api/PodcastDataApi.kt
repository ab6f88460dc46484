/*
 * Fetches podcast data over HTTP with the Ktor client held by AmaliaHttpClient and wraps each
 * outcome in a typed AmaliaResult. Both methods build a GET URL from the client's baseUrl and the
 * given id, ask for JSON, pass the request builder to AmaliaHttpClientBuilder, and decode the
 * response body. Failures other than cancellation become AmaliaResult.Failure, with IO and
 * conversion errors mapped to AmaliaNetworkException values.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.api

import io.ktor.client.call.body
import io.ktor.client.request.accept
import io.ktor.client.request.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.podcast.data.model.network.PodcastPlaylistDto
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * API for retrieving Podcast from the backend.
 */
class PodcastDataApi(
    private val mcWorldHttpClient: AmaliaHttpClient
) {

    private companion object {
        const val base = "/v3/podcast"
    }


    /**
     * Retrieve a MyChannelsPodcastEpisode from the backend.
     */
    suspend fun getMyChannelsPodcastEpisode(
        id: String
    ): AmaliaResult<MyChannelsPodcastEpisode> {
        val httpClient = mcWorldHttpClient

        // Any Exception other than cancellation, including a failed body conversion, is returned as AmaliaResult.Failure
        // instead of thrown, so callers branch on the result.
        return try {
            // Example: id "42" requests baseUrl followed by /v3/podcast/podcast_episodes/42.
            val response = httpClient.ktorClient.request("${httpClient.baseUrl}/v3/podcast/podcast_episodes/$id") {
                method = HttpMethod.Get
                accept(ContentType.Application.Json)
                AmaliaHttpClientBuilder(this)
            }.call.body<MyChannelsPodcastEpisode>()

            AmaliaResult.Success(response)
        } catch (exception: Exception) {
            // Rethrowing cancellation lets coroutine cancellation reach the caller instead of
            // being reported as a failed result.
            if (exception is CancellationException) throw exception

            // Stack traces print only when the install settings enable debug; the failure is
            // returned either way.
            if (httpClient.installSettings.debug) {
                exception.printStackTrace()
            }

            // IOException maps to NetworkError, ContentConvertException maps to
            // SerializationError, and any other exception passes through unchanged; for example, a
            // dropped connection yields Failure(NetworkError).
            AmaliaResult.Failure(
                e = when (exception) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> exception
                }
            )
        }
    }

    /**
     * Retrieve a PodcastPlaylistDto from the backend.
     */
    suspend fun getPlaylist(
        id: String
    ): AmaliaResult<PodcastPlaylistDto> {
        val httpClient = mcWorldHttpClient

        return try {
            // Same flow as the episode call, but the id goes directly under /v3/podcast; for
            // example, id "7" requests baseUrl/v3/podcast/7, decoded as PodcastPlaylistDto.
            val response = httpClient.ktorClient.request("${httpClient.baseUrl}/v3/podcast/$id") {
                method = HttpMethod.Get
                accept(ContentType.Application.Json)
                AmaliaHttpClientBuilder(this)
            }.call.body<PodcastPlaylistDto>()

            AmaliaResult.Success(response)
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception

            if (httpClient.installSettings.debug) {
                exception.printStackTrace()
            }

            // Uses the same exception mapping as getMyChannelsPodcastEpisode.
            AmaliaResult.Failure(
                e = when (exception) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> exception
                }
            )
        }
    }
}
