package nl.garnolin.mcdpg.amalia.player.modern.video.model

/**
 * A video playback state in which the player is loading (an ad being fetched or buffered).
 */
interface AmaliaVideoLoadingState
