/*
 * Pairs a consent flag with an expiry check taken once at construction; a null date never expires.
 */
package be.garnolin.privacy.privacygatesdk

import java.util.Calendar
import java.util.Date

class ConsentCacheInfo(val hasValidConsent: Boolean, expirationDate: Date?) {
    val isExpired: Boolean

    init {
        isExpired = expirationDate?.before(Calendar.getInstance().time) ?: false
    }
}
