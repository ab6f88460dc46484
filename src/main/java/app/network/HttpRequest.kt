/*
 * Contract exposing a request's URL, body, method name and headers.
 */
package app.network

interface HttpRequest {

    fun getUrl(): String

    fun getBody(): String

    fun getMethod(): String

    fun getHeaders(): Map<String, String>
}
