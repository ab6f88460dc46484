/*
 * Read-only view of per-purpose consent flags and an overall consent verdict.
 */
package tracking3

internal interface ConsentSource {
    val consents: Map<String, Boolean>
    val hasConsent: Boolean
}
