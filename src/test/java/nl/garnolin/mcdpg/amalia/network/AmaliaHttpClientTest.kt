/*
 * Checks that the AmaliaHttpClient bound in Koin under the name omnyHttpClient builds its request
 * from the Acceptance base URL, the path and the URL parameters. It also checks that a 200 JSON
 * body is decoded into the requested type and that a 404 becomes a Failure carrying
 * AmaliaNetworkException.HttpError. The server interceptor is given to AmaliaNetworkModule as a
 * network interceptor. Each request the client makes ends there, is recorded in requested, and
 * gets an answer built in the test.
 */
package nl.garnolin.mcdpg.amalia.network

import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.sdk.closeAmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.installSdk
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AmaliaHttpClientTest {

    /**
     * Full URLs in the order the interceptor saw them; only the first, the clips call with its
     * page parameter, is asserted.
     */
    private val requested = mutableListOf<String>()

    /** Answers in place of the server, through the network settings' interceptors. */
    private val server = Interceptor { chain ->
        val url = chain.request().url
        requested += url.toString()
        // Only paths ending in /clips get 200 with a JSON object. Any other path, such as
        // /42/playlists, gets 404 with the plain body gone, and the test expects that pair back as
        // the HttpError's code and body.
        val (code, body) = if (url.encodedPath.endsWith("/clips")) 200 to """{"count":3}""" else 404 to "gone"
        Response.Builder()
            .request(chain.request())
            .protocol(Protocol.HTTP_1_1)
            .code(code)
            .message("")
            .header("Content-Type", "application/json")
            .body(body.toResponseBody("application/json".toMediaType()))
            .build()
    }

    /**
     * closeAmaliaSdk drops the process-wide SDK context, so that the next test can call installSdk
     * again.
     */
    @After
    fun tearDown() = closeAmaliaSdk()

    @Test
    fun clientsCallTheirBaseUrlAndMapErrorStatuses() = runBlocking {
        installSdk(
            AmaliaUtilKotlinModule {},
            AmaliaNetworkModule {
                // Acceptance selects the base URL that the asserted request string starts with.
                apiEnvironment = AmaliaEnvironment.Acceptance
                networkInterceptors = listOf(server)
            },
        )
        val client = AmaliaKoinContext.instance.get<AmaliaHttpClient>(named("omnyHttpClient"))

        val found = client.get<Map<String, Int>>("/42/clips") { urlParameters { "page" with 2 } }
        val missing = client.get<Map<String, Int>>("/42/playlists")

        assertEquals(AmaliaResult.Success(mapOf("count" to 3)), found)
        assertEquals("https://omny.fm/api/orgs/42/clips?page=2", requested.first())
        val error = (missing as AmaliaResult.Failure).e as AmaliaNetworkException.HttpError
        assertEquals(404 to "gone", error.code to error.body)
    }
}
