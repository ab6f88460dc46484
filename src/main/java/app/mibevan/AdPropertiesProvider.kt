/*
 * Reads the user's segments and ids from UserProfileHandler on every call and packs them into a
 * fresh AdProperties.
 */
package app.mibevan

import app.userprofile.UserProfileHandler

class AdPropertiesProvider() {

    fun buildAdProperties(): AdProperties {
        val segmentsUserProfile = UserProfileHandler.getUserSegments()
        val idProfile = UserProfileHandler.getUserIds2()
        // Segment lists become comma-joined strings, e.g. [a, b] gives "a,b". A missing key stays
        // null.
        return AdProperties(
            cxsenseSeg = segmentsUserProfile["cxsg"]?.joinToString(","),
            cxsenseSegM = segmentsUserProfile["cxsg_m"]?.joinToString(","),
            advertisingId = idProfile["advertising_id"],
            dmpId = idProfile["cxense_id"]
        )
    }
}
