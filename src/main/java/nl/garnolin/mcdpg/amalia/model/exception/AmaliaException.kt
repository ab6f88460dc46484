package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The base of the exceptions that the Amalia SDK raises or reports.
 */
open class AmaliaException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
