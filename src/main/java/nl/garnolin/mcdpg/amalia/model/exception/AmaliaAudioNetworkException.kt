package nl.garnolin.mcdpg.amalia.model.exception

/**
 * Audio could not be loaded because there is no connection.
 */
class AmaliaAudioNetworkException : AmaliaException("The audio could not be loaded: no connection")
