/*
 * Settles a consent id once at construction and persists it through ConsentRepository. A stored id
 * comes first, then a valid legacy id, then a random UUID.
 */
package be.garnolin.privacy.privacygatesdk

import java.util.UUID

open class ConsentIdResolver(
    private val consentRepository: ConsentRepository,
    legacyConsentId: String?
) {
    val consentId: String
    companion object {
        /**
         * Only letters, digits, '-' and '_' are allowed; the empty match is excluded by the blank
         * check in isValidConsent.
         */
        val validConsentIdRegex = Regex("^[a-zA-Z\\d-_]*$")
    }

    init {
        this.consentId = this.initialiseConsentId(legacyConsentId)
    }

    private fun initialiseConsentId(legacyConsentId: String?): String {
        val storedConsentId = consentRepository.getConsentId()
        if (storedConsentId.isNullOrBlank().not()) {
            return consentRepository.getConsentId()!!
        } else if (isValidConsent(legacyConsentId)) {
            return consentRepository.setConsentId(legacyConsentId!!)
        } else {
            val newConsentId = UUID.randomUUID().toString()
            return consentRepository.setConsentId(newConsentId)
        }
    }

    private fun isValidConsent(consentId: String?): Boolean {
        // A 101-character id, or one containing a space, fails, so a new UUID is generated
        // instead.
        return consentId != null && consentId.isBlank().not() && consentId.matches(validConsentIdRegex) && consentId.length <= 100
    }
}
