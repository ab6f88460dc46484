package nl.garnolin.mcdpg.amalia.bff.network.client.serializer

import kotlinx.serialization.json.Json

/**
 * The JSON format of the BFF's requests and answers: fields that a model doesn't know are skipped.
 */
public class AmaliaBffNetworkClientJsonProvider {
    public val json: Json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        explicitNulls = false
    }
}
