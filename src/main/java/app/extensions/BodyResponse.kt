package app.extensions

import app.network.HttpResponse

/**
 * Wrapper class that allows to manipulate the body as it is without knowing its type
 */
internal class BodyResponse(response: HttpResponse, override val body: String) : HttpResponse {
    /**
     * Values are read once at construction; only body differs from the wrapped response.
     */
    override val statusCode: Int? = response.statusCode
    override val headers: Map<String, String> = response.headers.orEmpty()
    override val error: String? = response.error
}
