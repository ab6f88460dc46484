package nl.garnolin.mcdpg.amalia.monitoring.sentry

import android.content.Context

import ew.f2_2
import ew.l0_2

import io.sentry.SpanStatus
import io.sentry.android.core.r0_2

import nl.garnolin.mcdpg.amalia.model.SentryConfig
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Every public method does nothing unless [isEnabled] holds.
 */
class SentryHandler(
    /**
     * The context to initialize Sentry with.
     */
    private val context: Context,
    /**
     * The interface to get the current physical device id.
     */
    private val deviceIdProvider: AmaliaDeviceIdProvider,
    /**
     * Should log events.
     */
    private val shouldLog: Boolean,
    /**
     * The [AmaliaSdkSettings] to get the settings for SentryEvent Performance.
     */
    private val sdkSettings: AmaliaSdkSettings,
    /**
     * The context with the settings for Sentry.
     */
    private val sentryContext: SentryContext,
    /**
     * The settings for Sentry.
     */
    private val sentryConfig: SentryConfig,
    /**
     * The Sentry uri, by default the built-in DSN.
     */
    private val dsnUri: String = "https://SENTRY_PUBLIC_KEY@o0000000.ingest.sentry.io/0000000",
) {

    /**
     * The current measurements and when they were started in milliseconds.
     */
    private val measurements = HashMap<String, Long>()

    /**
     * The running transactions per measurement.
     */
    private val runningTransactions = HashMap<String, l0_2>()

    /**
     * Captures a single event with the current user details.
     */
    private fun captureSentryUser() {
        if (isEnabled()) {
            sentryContext.user.apply {
                k(deviceIdProvider.deviceId)
            }.also {
                f2_2.s(it)
            }
        }
    }

    /**
     * Ends a performance measurement with the given [key] for the specific [transaction].
     * An error can be set with [status].
     * Use `null` as [status] to not add a status.
     */
    fun endMeasurement(key: String, transaction: String, status: SpanStatus?) {
        if (isEnabled()) {
            val categoryTask = "$transaction:$key"
            runningTransactions[categoryTask]?.let { runningTransaction ->
                captureSentryUser()
                // A missing start time becomes -1. It is logged as "Took: -1ms" rather than
                // failing.
                val startTimeMillis = measurements[categoryTask] ?: -1L
                val elapsedTimeMillis = when {
                    startTimeMillis > 0 -> System.currentTimeMillis() - startTimeMillis
                    else -> -1L
                }
                runningTransaction.setTag("MediaSource", key)
                runningTransaction.a(status)
                if (shouldLog) {
                    log(
                        "[SentryTrackingManager] End Measurement: $key ${runningTransaction.name} $status, Took: $elapsedTimeMillis" + "ms"
                    )
                }
            }
            // Both entries are removed even when no transaction matched, so an end without a start
            // leaves nothing behind.
            runningTransactions.remove(categoryTask)
            measurements.remove(categoryTask)
        }
    }

    fun sendException(throwable: Throwable) {
        if (isEnabled()) {
            // Reapplies the current device ID to the user before the exception is passed on.
            captureSentryUser()
            f2_2.f(throwable)
        }
    }

    /**
     * Starts a performance measurement with the given [key] for the specific [transaction].
     */
    fun startMeasurement(key: String, transaction: String, task: String = "task") {
        if (isEnabled()) {
            // Both maps share the key "transaction:key". Starting the same pair again replaces the
            // earlier start time and transaction.
            measurements["$transaction:$key"] = System.currentTimeMillis()
            runningTransactions["$transaction:$key"] = f2_2.w(
                transaction,
                task
            )
            if (shouldLog) {
                log("[SentryTrackingManager] Start Measurement: $key $transaction $task")
            }
        }
    }

    fun startSession() {
        if (isEnabled()) {
            r0_2.f(context) { options ->
                options.apply {
                    setDsn(dsnUri)
                    // Automatic activity-lifecycle breadcrumbs, lifecycle tracing and the
                    // uncaught-exception handler are switched off.
                    isEnableActivityLifecycleBreadcrumbs = false
                    isEnableUncaughtExceptionHandler = false
                    isEnableAutoActivityLifecycleTracing = false
                    isEnableActivityLifecycleTracingAutoFinish = false
                    release = sentryContext.amaliaVersionName
                    environment = "${sentryContext.brand} - ${sentryContext.environment}"
                    // With debug on, every trace is sampled (1.0). Otherwise the configured
                    // sampleRate applies.
                    setTracesSampler {
                        if (sdkSettings.debug) {
                            1.0
                        } else {
                            sentryConfig.sampleRate
                        }
                    }
                }
            }
            // Tags and the user are applied only after the options above have been passed to init.
            sentryContext.configure(context)
            f2_2.t()
            captureSentryUser()
        }
    }

    /**
     *
     * A helper method that determines if we should log and capture in Sentry.
     */
    private fun isEnabled(): Boolean {
        // Debug overrides the config: it enables monitoring even when disabled or when sampleRate
        // is 0. Without debug, both enabled and a positive rate are required.
        return (sentryConfig.enabled && sentryConfig.sampleRate > 0) || sdkSettings.debug
    }
}
