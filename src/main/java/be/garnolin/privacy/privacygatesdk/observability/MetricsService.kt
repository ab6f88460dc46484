package be.garnolin.privacy.privacygatesdk.observability

import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorType
import be.garnolin.privacy.privacygatesdk.client.metrics.MetricsClient

/**
 * Counts the SDK's non-fatal errors by sending each one to the metrics endpoint.
 */
class MetricsService internal constructor(private val metricsClient: MetricsClient) {

    fun countError(errorMessage: ErrorMessage, throwable: Throwable? = null) {
        metricsClient.sendErrorMetric(errorMessage, ErrorType.NON_FATAL, throwable?.toString().orEmpty())
    }
}
