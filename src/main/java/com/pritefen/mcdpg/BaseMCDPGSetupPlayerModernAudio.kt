/*
 * Modern audio player settings hook whose invoke makes no calls on the builder it receives.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.player.modern.audio.AmaliaPlayerModernAudioSettings

internal object BaseMCDPGSetupPlayerModernAudio : Function1<AmaliaPlayerModernAudioSettings.Builder, Unit> {
   override operator fun invoke(builder: AmaliaPlayerModernAudioSettings.Builder) {
   }
}
