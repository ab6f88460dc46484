/*
 * Sealed outcome type: Success with a value, GenericError with an optional code and body, or
 * NetworkError.
 */
package nl.garnolin.mcdpg.amalia.model

sealed class ResultWrapper<out T> {
    data class Success<T>(val value: T) : ResultWrapper<T>()
    /**
     * Since T is declared out, extending ResultWrapper<Nothing> lets this case stand in for any
     * ResultWrapper<T>.
     */
    data class GenericError(val code: Int? = null, val error: ErrorResponse? = null)
        : ResultWrapper<Nothing>()
    object NetworkError : ResultWrapper<Nothing>()
}
