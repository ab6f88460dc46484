package tracking4

import android.content.Context
import app.analytics.Analytics2
import app.analytics.FirebaseEventSink
import app.privacy.PrivacySdkWrapper
import app.privacy.Purpose
import be.pellatix.tracking.config.Environment
import be.pellatix.tracking.config.InitConfigHandler
import be.pellatix.tracking.config.Platform
import com.pritefen.extension.isProduction

/**
 * Sets up the app's analytics: events go to Firebase, collected only with the user's consent to
 * analytics, and the tracking SDK starts, which the Tag Manager's tracking tags send through.
 */
object TrackingInitializer {

    private var firebaseSink: FirebaseEventSink? = null

    /** The sink is added once per process; each call starts the tracking SDK anew and applies the consent. */
    @Synchronized
    fun initialize(context: Context) {
        if (firebaseSink == null) {
            firebaseSink = FirebaseEventSink(context.applicationContext).also { Analytics2.addSink(it) }
        }
        // The code holds no API key for the tracking SDK's init endpoint.
        InitConfigHandler(
            context.applicationContext,
            Platform("7sur7"),
            if ("production".isProduction()) Environment.PRODUCTION else Environment.ACCEPTANCE,
            apiKey = "",
            initialisationOptions = emptyList(),
        )
        applyConsent()
    }

    /**
     * Collection follows the consent that PrivacySdkWrapper holds; without one, nothing is collected.
     * The tracking SDK reads the same consent.
     */
    fun applyConsent() {
        Analytics2.setAnalyticsCollectionEnabled(PrivacySdkWrapper.isPurposeAllowed(Purpose.ANALYTICS))
        PrivacySdkWrapper.consent?.let { InitConfigHandler.INSTANCE?.setConsent(it) }
    }
}
