/*
 * Fetches podcast screens from a versioned REST backend and returns each reply as an AmaliaResult.
 * Each public suspend method appends a companion path to the client's baseUrl, builds a JSON GET
 * request, optionally adds paging query parameters, executes it on the shared Ktor client and
 * decodes the body. Two nested catches handle failures: the inner one logs in debug mode and maps
 * IOException and ContentConvertException to AmaliaNetworkException values, and the outer one
 * wraps whatever escapes into AmaliaResult.Failure, so callers receive a result instead of an
 * exception.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.network

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.serialization.ContentConvertException

import java.io.IOException

import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Keeps no mutable state; every call reads ktorClient, baseUrl and installSettings from the
 * injected client afresh.
 */
public class PodcastDestinationApi(private val amaliaHttpClient: AmaliaHttpClient) {

    public companion object {
        private const val VERSION = "v4"
        /**
         * Every endpoint below starts with this prefix, so changing VERSION moves all four calls
         * at once.
         */
        private const val BASE_PATH = "/$VERSION/podcast"
        private const val QUERY_PARAM_PAGE_SIZE = "pageSize"
        private const val QUERY_PARAM_OFFSET = "offset"

        /**
         * Paths begin with a slash and are joined to baseUrl by plain string concatenation, so a
         * baseUrl B gives B/v4/podcast/featured.
         */
        private fun getPodcastHomeEndpoint() = "$BASE_PATH/featured"

        /**
         * The id goes into the path exactly as given, with no encoding; podcastId 42 yields
         * /v4/podcast/podcasts/42.
         */
        private fun getPodcastEpisodesEndpoint(podcastId: String) = "$BASE_PATH/podcasts/$podcastId"

        /**
         * Same podcast path with /next appended, used by getMoreEpisodes for follow-up pages.
         */
        private fun getMoreEpisodesEndpoint(podcastId: String) = "$BASE_PATH/podcasts/$podcastId/next"

        private fun getEpisodeDetailsEndpoint(episodeId: String) = "$BASE_PATH/podcast_episodes/$episodeId"
    }

    /**
     * Loads the featured podcast page; no query parameters are added.
     */
    public suspend fun getHome(): AmaliaResult<Component> {
        val client = amaliaHttpClient
        val endpoint = getPodcastHomeEndpoint()
        return try {
            val component = try {
                val ktorClient = client.ktorClient
                val url = client.baseUrl + endpoint
                val request = HttpRequestBuilder()
                request.url(url)
                request.method = HttpMethod.Get
                request.accept(ContentType.Application.Json)
                AmaliaHttpClientBuilder(request)
                // Executes the request and decodes the JSON body into Component; a decode failure
                // surfaces as ContentConvertException and is mapped below.
                HttpStatement(request, ktorClient).execute().body<Component>()
            } catch (e: Exception) {
                // The stack trace is printed before mapping because the mapped values are
                // referenced without being built from e, so the original cause is visible only
                // here.
                if (client.installSettings.debug) {
                    e.printStackTrace()
                }
                // Map transport and parsing failures to Amalia network errors
                throw when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            }
            // Reached only when the inner block produced a value; any exception, mapped or not,
            // goes to the outer catch.
            AmaliaResult.Success(component)
        } catch (e: Exception) {
            // Catches every Exception, including those rethrown unchanged by the inner else
            // branch, so this method does not throw Exception subclasses to its caller.
            AmaliaResult.Failure(e)
        }
    }

    /**
     * Loads a podcast's page of episodes, passing pageSize so the server limits the first batch.
     */
    public suspend fun getPodcastEpisodes(
        id: String,
        pageSize: Int
    ): AmaliaResult<Component> {
        val client = amaliaHttpClient
        val endpoint = getPodcastEpisodesEndpoint(id)
        return try {
            val component = try {
                val ktorClient = client.ktorClient
                val url = client.baseUrl + endpoint
                val request = HttpRequestBuilder()
                request.url(url)
                request.method = HttpMethod.Get
                request.accept(ContentType.Application.Json)
                // The urlParameters block attaches pageSize under the name pageSize; the value is
                // passed through without a bounds check.
                AmaliaHttpClientBuilder(request).urlParameters {
                    QUERY_PARAM_PAGE_SIZE with pageSize
                }
                HttpStatement(request, ktorClient).execute().body<Component>()
            } catch (e: Exception) {
                if (client.installSettings.debug) {
                    e.printStackTrace()
                }
                // Map transport and parsing failures to Amalia network errors
                throw when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            }
            AmaliaResult.Success(component)
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
    }

    /**
     * Loads further episodes after an offset; unlike the other calls it decodes a bare list of
     * TileComponent, so the response body must be a JSON array.
     */
    public suspend fun getMoreEpisodes(
        id: String,
        itemsOffset: Int,
        pageSize: Int
    ): AmaliaResult<List<TileComponent>> {
        val client = amaliaHttpClient
        val endpoint = getMoreEpisodesEndpoint(id)
        return try {
            val episodes = try {
                val ktorClient = client.ktorClient
                val url = client.baseUrl + endpoint
                val request = HttpRequestBuilder()
                request.url(url)
                request.method = HttpMethod.Get
                request.accept(ContentType.Application.Json)
                AmaliaHttpClientBuilder(request).urlParameters {
                    QUERY_PARAM_PAGE_SIZE with pageSize
                    // itemsOffset is sent under the name offset alongside pageSize; neither is
                    // validated, so zero or negative values reach the server as given.
                    QUERY_PARAM_OFFSET with itemsOffset
                }
                HttpStatement(request, ktorClient).execute().body<List<TileComponent>>()
            } catch (e: Exception) {
                if (client.installSettings.debug) {
                    e.printStackTrace()
                }
                // Map transport and parsing failures to Amalia network errors
                throw when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            }
            AmaliaResult.Success(episodes)
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
    }

    /**
     * Loads one episode's detail page by id; the flow matches getHome apart from the path.
     */
    public suspend fun getEpisodePage(episodeId: String): AmaliaResult<Component> {
        val client = amaliaHttpClient
        val endpoint = getEpisodeDetailsEndpoint(episodeId)
        return try {
            val component = try {
                val ktorClient = client.ktorClient
                val url = client.baseUrl + endpoint
                val request = HttpRequestBuilder()
                request.url(url)
                request.method = HttpMethod.Get
                request.accept(ContentType.Application.Json)
                AmaliaHttpClientBuilder(request)
                HttpStatement(request, ktorClient).execute().body<Component>()
            } catch (e: Exception) {
                if (client.installSettings.debug) {
                    e.printStackTrace()
                }
                // Map transport and parsing failures to Amalia network errors
                throw when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            }
            AmaliaResult.Success(component)
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
    }
}
