/*
 * A serializable analytics payload whose event name and privacy map default to empty.
 */
package be.garnolin.privacy.privacygatesdk

import kotlinx.serialization.Serializable

@Serializable
class PrivacyGateAnalyticsEvent {
    val event: String = ""
    val privacy: Map<String, String> = mapOf()
}
