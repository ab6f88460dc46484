/*
 * Throwable carrying only an error message, passed straight to its superclass.
 */
package app.network

class RequestException2(error: String) : Throwable(error)
