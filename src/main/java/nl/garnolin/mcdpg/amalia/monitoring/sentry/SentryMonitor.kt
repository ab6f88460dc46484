/*
 * Adapts the generic Monitor interface to Sentry. Tag, breadcrumb, extra-data and map calls go to
 * SentryContext. Session, measurement and exception calls go to SentryHandler, whose enable check
 * decides whether they take effect. Before a measurement ends, EventStatus is translated to
 * SpanStatus.
 */
package nl.garnolin.mcdpg.amalia.monitoring.sentry

import io.sentry.SpanStatus

import nl.garnolin.mcdpg.amalia.monitoring.generic.EventStatus
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor

class SentryMonitor(
    /**
     * The relevant contextual information for Sentry.
     */
    private val context: SentryContext,
    /**
     * The relevant interactive control handler for Sentry.
     */
    private val handler: SentryHandler
) : Monitor {

    override fun addBreadcrumb(message: String, category: String?) {
        context.addBreadcrumb(message, category)
    }

    /**
     * The context accepts Map<String, *>, so this non-null map passes through as is.
     */
    override fun addOthers(category: String, map: Map<String, Any>) {
        context.addOthers(category, map)
    }

    override fun endMeasurement(
        key: String,
        transaction: String,
        status: EventStatus,
        e: Throwable?
    ) {
        // The throwable e is not forwarded, so only the status reaches the handler.
        handler.endMeasurement(key, transaction, status.toSpanStatus())
    }

    override fun sendException(throwable: Throwable) {
        handler.sendException(throwable)
    }

    override fun setTag(key: String, value: String) {
        context.setTag(key, value)
    }

    /**
     * The task is always passed on, so the handler's "task" default is never used here.
     */
    override fun startMeasurement(key: String, transaction: String, task: String) {
        handler.startMeasurement(key, transaction, task)
    }

    override fun startSession() {
        handler.startSession()
    }

    override fun toMap(): Map<String, Any> {
        return context.toMap()
    }

    /**
     * Maps to the Sentry span status.
     */
    private fun EventStatus.toSpanStatus(): SpanStatus {
        // HTTP codes with no matching SpanStatus fall back to UNKNOWN_ERROR. The inner when is
        // exhaustive, so any new Type value needs its own branch here.
        return when (this) {
            is EventStatus.HttpCode -> SpanStatus.fromHttpStatusCode(code, SpanStatus.UNKNOWN_ERROR)
            is EventStatus.Type -> when (this) {
                EventStatus.Type.Ok -> SpanStatus.OK
                EventStatus.Type.ErrorInternal -> SpanStatus.INTERNAL_ERROR
                EventStatus.Type.ErrorUnknown -> SpanStatus.UNKNOWN_ERROR
            }
        }
    }
}
