package nl.garnolin.mcdpg.amalia.model.exception

/**
 * An SDK call got an argument that it cannot take.
 */
class AmaliaIllegalArgumentException(message: String, cause: Throwable? = null) : AmaliaException(message, cause)
