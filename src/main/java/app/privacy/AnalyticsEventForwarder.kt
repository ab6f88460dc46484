/*
 * Passes analytics events reported by the privacy gate SDK on to Analytics2, copying the event
 * body into a HashMap as custom dimensions.
 */
package app.privacy

import be.garnolin.privacy.privacygatesdk.PrivacyGateSdkRequiredInterface
import app.analytics.Analytics2

class AnalyticsEventForwarder : PrivacyGateSdkRequiredInterface {
    override fun onAnalyticsEvent(eventName: String, eventBody: Map<String, String>) {
        Analytics2.trackEvent(
            eventName = eventName,
            customDimensions = HashMap(eventBody)
        )
    }
}
