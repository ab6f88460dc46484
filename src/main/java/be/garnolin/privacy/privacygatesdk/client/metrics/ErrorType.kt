/*
 * Classifies reported errors; NON_FATAL is the only kind defined here.
 */
package be.garnolin.privacy.privacygatesdk.client.metrics

enum class ErrorType {
    NON_FATAL
}
