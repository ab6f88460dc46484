/*
 * Contract for a response's status, body, headers and error text, each nullable.
 */
package app.network

interface HttpResponse {

    val statusCode: Int?

    val body: String?

    val headers: Map<String, String>?

    val error: String?
}
