/*
 * Function0 yielding AutoPlayNext, registered as an audio queue feature by
 * BaseMCDPGSetupAudioQueueFeatures.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueFeature

internal object BaseMCDPGSetupAutoPlayNextFeature : Function0<AmaliaAudioQueueFeature> {
   override operator fun invoke() = AmaliaAudioQueueFeature.AutoPlayNext
}
