/*
 * Contract for monitoring sessions, breadcrumbs, tags, timed measurements and exceptions; the
 * SDK's dependency setup binds it to a SentryMonitor, built anew on each injection.
 */
package nl.garnolin.mcdpg.amalia.monitoring.generic

interface Monitor {
    fun startSession()

    fun addOthers(key: String, others: Map<String, Any>)
    fun addBreadcrumb(msg: String, category: String? = null)
    fun setTag(key: String, value: String)
    fun toMap(): Map<String, Any>

    fun startMeasurement(key: String, eventType: String, task: String = "task")
    fun endMeasurement(key: String, eventType: String, status: EventStatus, throwable: Throwable? = null)
    fun sendException(throwable: Throwable)
}
