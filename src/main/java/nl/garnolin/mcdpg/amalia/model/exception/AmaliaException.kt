package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The base of the exceptions that the Amalia SDK raises or reports.
 */
open class AmaliaException(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {
    /**
     * The code that the embeds show for the failure: an HTTP failure's status code, else
     * [UNKNOWN_ERROR_CODE].
     */
    open val errorCode: Int
        get() = UNKNOWN_ERROR_CODE

    companion object {
        const val UNKNOWN_ERROR_CODE: Int = -1
    }
}
