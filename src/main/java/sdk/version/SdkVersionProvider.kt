/*
 * Holds replaceable version and fallback lambdas; getVersion calls the version lambda on each
 * call, giving null when none is held, and the version code is fixed at 190.
 */
package sdk.version

object SdkVersionProvider {

    private var versionSource: (() -> String)? = null

    private var fallbackSource: (() -> String)? = null

    fun getVersion(): String? = versionSource?.invoke()

    fun getFallbackSource(): (() -> String)? = fallbackSource

    fun getVersionCode(): Int = 190

    fun setFallbackSource(source: (() -> String)?) {
        fallbackSource = source
    }
}
