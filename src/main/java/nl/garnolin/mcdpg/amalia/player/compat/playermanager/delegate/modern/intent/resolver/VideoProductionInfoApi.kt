/*
 * Fetches production info for an embedded item over HTTP and reports the outcome as an
 * AmaliaResult instead of throwing. The playback options are converted with TufTufConverter and
 * sent as the options query parameter of a GET to the embed path on the client's base URL. The
 * JSON body is decoded into ProductionInfo. IO failures map to NetworkError, content conversion
 * failures to SerializationError, and any other exception is passed through as is.
 */
package nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.modern.intent.resolver

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.player.common.playbackoptions.TufTufConverter
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class VideoProductionInfoApi(
    private val mcWorldHttpClient: AmaliaHttpClient,
) {
    suspend fun getProductionInfo(
        type: String,
        id: String,
        options: PlaybackOptions,
    ): AmaliaResult<ProductionInfo> {
        // Conversion runs before the try block, so an exception thrown by TufTufConverter is not
        // turned into a Failure.
        val tufTufOptions = TufTufConverter.toTufTuf(options)
        val client = mcWorldHttpClient
        // For type "a" and id "42" the request goes to baseUrl + "/v1/embed/a/42". Neither value
        // is encoded here, so both are inserted into the path as given.
        val path = "/v1/embed/$type/$id"
        return try {
            val ktorClient = client.ktorClient
            val request = HttpRequestBuilder().apply {
                url(client.baseUrl + path)
                method = HttpMethod.Get
                contentType(ContentType.Application.Json)
                // The converted options are attached through AmaliaHttpClientBuilder as a URL
                // parameter named by QueryParam.options.
                AmaliaHttpClientBuilder(this).urlParameters {
                    with(QueryParam.options, tufTufOptions)
                }
            }
            // Executing the statement and reading the body both sit inside the try, so transport
            // errors and decoding errors alike reach the catch.
            val response = HttpStatement(request, ktorClient).execute()
            AmaliaResult.Success(response.body<ProductionInfo>())
        } catch (e: Exception) {
            // Stack traces are printed only when the client's install settings enable debug. The
            // failure is returned either way.
            if (client.installSettings.debug) {
                e.printStackTrace()
            }
            AmaliaResult.Failure(when (e) {
                is IOException -> AmaliaNetworkException.NetworkError
                is ContentConvertException -> AmaliaNetworkException.SerializationError
                else -> e
            })
        }
    }

    private object QueryParam {
        const val options = "options"
    }
}
