package nl.garnolin.mcdpg.amalia.model.exception

/**
 * An error as the user sees it: a dialog's title, message and button, and the server's error code
 * when there is one.
 */
data class HumanReadableErrorMessage(
    val title: String?,
    val message: String?,
    val buttonText: String?,
    val errorCode: Int? = null,
)
