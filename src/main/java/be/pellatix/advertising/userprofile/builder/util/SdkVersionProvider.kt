/*
 * Returns the SDK's version string as SdkVersion reports it.
 */
package be.pellatix.advertising.userprofile.builder.util

import common.SdkVersion

object SdkVersionProvider {
    fun version(): String = SdkVersion.getVersion()
}
