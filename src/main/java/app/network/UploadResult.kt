package app.network

/**
 * The outcome of an upload: the server's data on success, the exception that stopped it otherwise.
 */
sealed class UploadResult<out T> {

    data class Success<out T>(val data: T) : UploadResult<T>()

    data class Failure(val exception: Exception) : UploadResult<Nothing>()
}
