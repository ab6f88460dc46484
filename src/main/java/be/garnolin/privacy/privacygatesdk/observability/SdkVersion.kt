/*
 * Exposes the SDK's version as a compile-time constant string.
 */
package be.garnolin.privacy.privacygatesdk.observability

object SdkVersion {
    const val value = "1.2.6"
}
