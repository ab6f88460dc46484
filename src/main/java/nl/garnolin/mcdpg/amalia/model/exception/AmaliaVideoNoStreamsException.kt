package nl.garnolin.mcdpg.amalia.model.exception

/**
 * A video production has no stream with a url to play.
 */
class AmaliaVideoNoStreamsException : AmaliaException("The production has no playable stream")
