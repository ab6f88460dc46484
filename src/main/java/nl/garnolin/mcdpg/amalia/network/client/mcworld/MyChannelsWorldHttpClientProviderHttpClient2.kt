/*
 * Wraps a Json instance as a content negotiation configuration function; invoking it registers
 * that Json as the JSON converter on the given config.
 */
package nl.garnolin.mcdpg.amalia.network.client.mcworld

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

private class MyChannelsWorldHttpClientProviderHttpClient2(
    private val json: Json
) : (ContentNegotiation.Config) -> Unit {
    override fun invoke(
            clientBuilder: ContentNegotiation.Config
        ) {
                clientBuilder.json(json)
            }
}
