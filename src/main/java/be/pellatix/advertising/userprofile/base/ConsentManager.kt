package be.pellatix.advertising.userprofile.base

import be.garnolin.privacy.privacygatesdk.Consent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the consent provider that the app hands over; without one there is no consent. Each change
 * of provider is told to the listeners.
 */
class ConsentManager : ConsentReader {
    private var provider: ConsentReader? = null
    private val listeners = CopyOnWriteArrayList<ConsentChangeListener>()

    override val hasConsent: Boolean
        get() = provider?.hasConsent ?: false

    fun setProvider(provider: ConsentReader) {
        this.provider = provider
        listeners.forEach { it.onChange() }
    }

    /** The privacy gate's consent: profiling needs its personalisation purpose. */
    fun setProvider(consent: Consent) = setProvider(object : ConsentReader {
        override val hasConsent: Boolean
            get() = consent.isCustomPurposeAllowed("personalisation")
    })

    fun addListener(listener: ConsentChangeListener) {
        listeners += listener
    }
}
