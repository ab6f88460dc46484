/*
 * Supplies the SDK version as a fixed string.
 */
package common

object SdkVersion {
    fun getVersion(): String {
        return "2.4.2"
    }
}
