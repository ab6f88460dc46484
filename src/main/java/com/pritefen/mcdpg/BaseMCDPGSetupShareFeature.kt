package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackFeature

/**
 * A Function0 yielding the Share playback feature; nothing shown here registers it.
 */
internal object BaseMCDPGSetupShareFeature : Function0<AmaliaAudioPlaybackFeature> {
   override operator fun invoke() = AmaliaAudioPlaybackFeature.Share
}
