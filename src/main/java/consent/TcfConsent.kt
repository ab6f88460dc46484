package consent

/**
 * Where the SDK reads the user's TCF consent string from: the host registers a provider; until
 * it does, no string is sent.
 */
object TcfConsent {
    var tcfStringProvider: (() -> String?)? = null
}
