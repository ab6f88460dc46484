package nl.garnolin.mcdpg.amalia.push.provider.data

/**
 * The answer of the host app's push subscription provider.
 */
sealed class MCDPGPushSubscriptionResult<out T> {
    data class Success<out T>(val data: T) : MCDPGPushSubscriptionResult<T>()

    data class Failure(val e: Throwable) : MCDPGPushSubscriptionResult<Nothing>()
}
