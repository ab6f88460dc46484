package nl.garnolin.mcdpg.amalia.player.modern.video.model

import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgressState

/**
 * A video playback state that carries progress.
 */
interface AmaliaVideoProgressState : AmaliaProgressState
