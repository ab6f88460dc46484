/*
 * Sends a GET request for one audio clip and decodes the JSON body into ArticleAudioDto, returning
 * the outcome as an AmaliaResult instead of throwing. IO errors and content-conversion errors
 * become AmaliaNetworkException values before they are wrapped. Other exceptions are wrapped as
 * they are.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data.repo.network

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.serialization.ContentConvertException

import nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.model.ArticleAudioDto
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class ArticleAudioApi(private val amaliaHttpClient: AmaliaHttpClient) {
    suspend fun fetchArticleAudioItem(id: String): AmaliaResult<ArticleAudioDto> {
        // The id is inserted unchanged, so the caller must encode it first, as the repository
        // does.
        val path = "/api/v1/clips/$id"
        return try {
            // The inner try translates exceptions. The outer catch turns every Exception,
            // including the translated ones, into a Failure; only cancellation escapes this function.
            val dto = try {
                val response = amaliaHttpClient.ktorClient.request(amaliaHttpClient.baseUrl + path) {
                    method = HttpMethod.Get
                    contentType(ContentType.Application.Json)
                    AmaliaHttpClientBuilder(this)
                }
                response.body<ArticleAudioDto>()
            } catch (e: Exception) {
                // The stack trace is printed only when the install settings enable debug;
                // otherwise the exception is only translated.
                if (amaliaHttpClient.installSettings.debug) {
                    e.printStackTrace()
                }
                // Map low-level failures to Amalia's network errors
                throw when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            }
            AmaliaResult.Success(dto)
        } catch (e: Exception) {
            // Rethrowing CancellationException keeps coroutine cancellation working. Wrapping it
            // in a Failure would let a cancelled caller carry on as if the request had simply
            // failed.
            if (e is CancellationException) throw e
            AmaliaResult.Failure(e)
        }
    }
}
