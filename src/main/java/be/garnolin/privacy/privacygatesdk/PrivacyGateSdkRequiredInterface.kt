package be.garnolin.privacy.privacygatesdk

/**
 * The body carries only string values, so nested data must be flattened.
 */
interface PrivacyGateSdkRequiredInterface {
    /**
    To track external events
    sdk interface that must be implemented by the integrator
     **/
    fun onAnalyticsEvent(
        eventName: String,
        eventBody: Map<String, String>
    )
}
