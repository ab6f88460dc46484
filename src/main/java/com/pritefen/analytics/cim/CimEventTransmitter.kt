/*
 * Forwards Tag Manager custom tag events to the Gemius audience SDK. Each construction runs
 * configure to set up Gemius first. Then execute builds an AudienceEvent, sets its type from
 * "eventType" when that value is recognised, adds the other entries as string extra parameters and
 * sends the event.
 */
package com.pritefen.analytics.cim

import androidx.annotation.Keep
import com.gemius.sdk.Config
import com.gemius.sdk.audience.AudienceConfig
import com.gemius.sdk.audience.AudienceEvent
import com.gemius.sdk.audience.BaseEvent
import com.google.android.gms.tagmanager.CustomTagProvider
import com.pritefen.MainApplication
import app.privacy.PrivacySdkWrapper
import tracking.GemiusInitializer

@Keep
class CimEventTransmitter : CustomTagProvider {
    init {
        configure()
    }

    companion object {
        fun configure() {
            GemiusInitializer.initialize(MainApplication.getInstance().applicationContext)
            AudienceConfig.getSingleton().setHitCollectorHost("https://gabe.hit.gemius.pl")
            AudienceConfig.getSingleton().setScriptIdentifier("YOUR_GEMIUS_SCRIPT_IDENTIFIER")
            Config.setAppInfo("SUR7", "8.62.1")
            // Tracking is enabled only if the "cim-tracking" custom permission is held at the
            // moment configure runs, and because init calls configure, it is read again for each
            // new instance.
            Config.setUserTrackingEnabled(PrivacySdkWrapper.hasCustomPermission("cim-tracking"))
        }
    }

    private fun getEventType(eventsMap: MutableMap<String, Any>): BaseEvent.EventType? {
        val type: String? = eventsMap["eventType"] as? String
        // An absent, non-String or unrecognised "eventType" yields null, so execute does not set a
        // type on the event.
        return when (type) {
            "FULL_PAGEVIEW" -> BaseEvent.EventType.FULL_PAGEVIEW
            "PARTIAL_PAGEVIEW" -> BaseEvent.EventType.PARTIAL_PAGEVIEW
            "SONAR" -> BaseEvent.EventType.SONAR
            "ACTION" -> BaseEvent.EventType.ACTION
            "STREAM" -> BaseEvent.EventType.STREAM
            "DATA" -> BaseEvent.EventType.DATA
            else -> {
                null
            }
        }
    }

    override fun execute(eventsMap: MutableMap<String, Any>) {
        // Removing "method" keeps it out of the extra parameters, but "eventType" stays in the map
        // and is also sent as one.
        eventsMap.remove("method")
        val audiencaEvent =
            AudienceEvent(MainApplication.getInstance().applicationContext)
        getEventType(eventsMap)?.let { audiencaEvent.setEventType(it) }
        eventsMap.forEach {
            audiencaEvent.addExtraParameter(
                it.key,
                it.value.toString()
            )
        }
        audiencaEvent.sendEvent()
    }
}
