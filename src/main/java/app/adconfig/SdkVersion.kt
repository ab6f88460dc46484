package app.adconfig

/**
 * Integration version.
 */
public object SdkVersion {
    private val version = "6.4.3"

    /**
     * Gets the current version of the integration.
     */
    public fun getVersion(): String = version
}
