package nl.garnolin.mcdpg.amalia.player.modern.video.model

import gj.SubtitleCues

/**
 * A video playback state that carries the subtitle cues shown at the moment.
 */
interface AmaliaVideoSubtitleState {
    val subtitleCues: SubtitleCues?
}
