package be.pellatix.advertising.userprofile.base

/**
 * Whether the user consented to the user-profile data collection.
 */
interface ConsentReader {
    val hasConsent: Boolean
}

/**
 * Told when the consent changes.
 */
interface ConsentChangeListener {
    fun onChange()
}
