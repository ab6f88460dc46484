package nl.garnolin.mcdpg.amalia.network.exception

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException

/**
 * Why an SDK HTTP call failed: an error status, no connection, or a body that could not be read.
 */
sealed class AmaliaNetworkException(message: String) : AmaliaException(message) {
    class HttpError(val code: Int, val body: String) : AmaliaNetworkException("HTTP $code") {
        override val errorCode: Int
            get() = code
    }
    data object NetworkError : AmaliaNetworkException("Network error")
    data object SerializationError : AmaliaNetworkException("Serialization error")
}
