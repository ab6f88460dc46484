package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The SDK is used in a state that does not allow the call, e.g. before it is installed.
 */
class AmaliaIllegalStateException(message: String, cause: Throwable? = null) : AmaliaException(message, cause)
