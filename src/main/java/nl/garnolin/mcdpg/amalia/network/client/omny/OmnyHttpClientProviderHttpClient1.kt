/*
 * Function object that, when invoked on a Ktor content negotiation config, installs the held Json
 * as its JSON serializer.
 */
package nl.garnolin.mcdpg.amalia.network.client.omny

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

private class OmnyHttpClientProviderHttpClient1(
    private val json: Json
) : (ContentNegotiation.Config) -> Unit {
    override fun invoke(clientBuilder: ContentNegotiation.Config) {
        clientBuilder.json(json)
    }
}
