package app.analytics.cim

/**
 * Configuration required to initialize a [CimHandler].
 */
internal data class CimConfig(
    /** The CIM Id that will receive the stats */
    var cimId: String,
    /** The server endpoint where to connect. */
    var cimServerUrl: String,
    /** the Gemius Id required by the SDK to send the events */
    var gemiusId: String,
    /** the section that corresponds with the stream that is going to be tracked */
    var section: String,
    /** the application name */
    var appName: String,
    /** the application version */
    var appVersion: String
) {
    /**
     * Lists every field by hand, so a new property shows up in logs only if it is added here.
     */
    override fun toString(): String =
        "MCDPGCimConfig(cimId=$cimId, cimServerUrl=$cimServerUrl, gemiusId=$gemiusId, section=$section, appName=$appName, appVersion=$appVersion)"
}
