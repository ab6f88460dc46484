package nl.garnolin.mcdpg.amalia.bff.network.client.http

import io.ktor.client.HttpClient

/**
 * A client of one back end for frontend (BFF): the Ktor client and the base URL that the BFF APIs
 * put their endpoints after.
 */
public class AmaliaBffHttpClient(
    public val ktorClient: HttpClient,
    public val baseUrl: String,
)
