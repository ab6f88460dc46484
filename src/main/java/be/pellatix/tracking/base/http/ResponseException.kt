/*
 * Carries a response failure's numeric code and optional message.
 */
package be.pellatix.tracking.base.http

data class ResponseException(val code: Int, override val message: String?) : Exception(message)
