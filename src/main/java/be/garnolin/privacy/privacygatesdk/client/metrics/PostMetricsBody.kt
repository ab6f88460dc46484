/*
 * Holds one error report: message, details and type, plus integrator, SDK, OS, API-level and
 * device strings.
 */
package be.garnolin.privacy.privacygatesdk.client.metrics

data class PostMetricsBody(
    val errorMessage: String,
    val errorDetails: String,
    val errorType: ErrorType,
    val integratorId: String,
    val sdkVersion: String,
    val mobileOsVersion: String,
    val androidApiLevel: String,
    val device: String
)
