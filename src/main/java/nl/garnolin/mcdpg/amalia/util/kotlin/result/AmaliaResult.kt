package nl.garnolin.mcdpg.amalia.util.kotlin.result

/**
 * The outcome of an SDK call that can fail: the value, or the exception that stopped it.
 */
sealed class AmaliaResult<out T> {
    data class Success<out T>(val value: T) : AmaliaResult<T>()
    data class Failure(val e: Throwable) : AmaliaResult<Nothing>()
}

fun <T> AmaliaResult<T>.valueOrNull(): T? = (this as? AmaliaResult.Success)?.value

/**
 * Runs [block] with the value when this is a success; returns this result unchanged.
 */
inline fun <T> AmaliaResult<T>.applyOnSuccess(block: (T) -> Unit): AmaliaResult<T> {
    if (this is AmaliaResult.Success) block(value)
    return this
}

/**
 * As [applyOnSuccess], for a suspending [block].
 */
suspend fun <T> AmaliaResult<T>.runSuspendOnSuccess(block: suspend (T) -> Unit): AmaliaResult<T> {
    if (this is AmaliaResult.Success) block(value)
    return this
}
