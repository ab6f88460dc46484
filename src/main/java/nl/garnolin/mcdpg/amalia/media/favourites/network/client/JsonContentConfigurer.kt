/*
 * Registers the given Json instance as Ktor's JSON converter; because it implements the function
 * type, an instance can be passed as a ContentNegotiation configuration lambda.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.network.client

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json

import kotlinx.serialization.json.Json

internal class JsonContentConfigurer(
    private val myChannelsJson: Json
) : (ContentNegotiation.Config) -> Unit {
    override fun invoke(builder: ContentNegotiation.Config) {
        builder.json(myChannelsJson)
    }
}
