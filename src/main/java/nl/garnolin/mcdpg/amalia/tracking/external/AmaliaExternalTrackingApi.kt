package nl.garnolin.mcdpg.amalia.tracking.external

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.serialization.ContentConvertException

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class AmaliaExternalTrackingApi(
    private val amaliaHttpClient: AmaliaHttpClient
) {

    suspend fun track(url: String): AmaliaResult<Unit> =
        try {
            val client = amaliaHttpClient
            // The inner catch maps exceptions to Amalia network errors. The outer catch turns
            // every exception but cancellation, mapped or not, into AmaliaResult.Failure, so track
            // reports errors as a result rather than throwing.
            val result: Unit = try {
                // url is joined to baseUrl by plain concatenation, so any needed separator slash
                // must come from one of the two.
                client.ktorClient.request(client.baseUrl + url) {
                    method = HttpMethod.Get
                    contentType(ContentType.Application.Json)
                    AmaliaHttpClientBuilder(this)
                }.body<Unit>()
            } catch (e: Exception) {
                // The stack trace is printed only when debug is set. The error is returned either
                // way.
                if (client.installSettings.debug) {
                    e.printStackTrace()
                }
                // Map transport and parsing failures to the Amalia network errors
                throw when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            }
            AmaliaResult.Success(result)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            AmaliaResult.Failure(e)
        }
}
