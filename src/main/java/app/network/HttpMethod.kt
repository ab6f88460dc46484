/*
 * Enumerates five HTTP verbs: GET, PUT, PATCH, POST and DELETE.
 */
package app.network

enum class HttpMethod {
    GET,
    PUT,
    PATCH,
    POST,
    DELETE
}
