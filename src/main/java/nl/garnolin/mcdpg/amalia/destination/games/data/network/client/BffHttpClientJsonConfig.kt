/*
 * Invoked on Ktor's ContentNegotiation config, it registers the injected Json so that request and
 * response bodies follow its settings.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.client

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json

import kotlinx.serialization.json.Json

internal class BffHttpClientJsonConfig(
    private val json: Json
) : (ContentNegotiation.Config) -> Unit {
    override fun invoke(createClient: ContentNegotiation.Config) {
        createClient.json(json = json)
    }
}
