/*
 * Carries one report's optional text fields and picked media URIs; every field defaults to null.
 */
package app.ixrerix

import android.net.Uri

data class IxreRix(
    val description: String? = null,
    val name: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val location: String? = null,
    val mediaUris: List<Uri>? = null
)
