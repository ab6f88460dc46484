package nl.garnolin.mcdpg.amalia.model.exception

/**
 * Audio could not be loaded because its API failed; [responseCode] is the HTTP status, when there
 * was one.
 */
class AmaliaAudioApiException(val responseCode: Int? = null) : AmaliaException("The audio could not be loaded: API error ${responseCode ?: ""}") {
    override val errorCode: Int
        get() = responseCode ?: UNKNOWN_ERROR_CODE
}
