package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackFeature

/**
 * A Function0 yielding the Share playback feature; the setup registers it with the audio playback module.
 */
internal object BaseMCDPGSetupShareFeature : Function0<AmaliaAudioPlaybackFeature> {
   override operator fun invoke() = AmaliaAudioPlaybackFeature.Share
}
