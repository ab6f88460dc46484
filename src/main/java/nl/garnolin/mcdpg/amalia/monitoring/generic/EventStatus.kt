/*
 * Gives a measurement's end its outcome: a fixed Type, or an HTTP code with a fallback status.
 */
package nl.garnolin.mcdpg.amalia.monitoring.generic

sealed interface EventStatus {
    enum class Type : EventStatus {
        Ok,
        ErrorInternal,
        ErrorUnknown,
    }

    class HttpCode(val code: Int, val default: EventStatus = Type.ErrorUnknown) : EventStatus
}
