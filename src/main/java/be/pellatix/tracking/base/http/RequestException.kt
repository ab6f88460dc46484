/*
 * Wraps a failed request with a message and its causing exception.
 */
package be.pellatix.tracking.base.http

data class RequestException(override val message: String, override val cause: Exception) : Exception(message, cause)
