/*
 * Configures the audio queue settings by handing the builder the feature list held in
 * BaseMCDPGSetupAudioQueueFeatures.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueSettings

internal object BaseMCDPGSetupAudioQueue : Function1<AmaliaAudioQueueSettings.Builder, Unit> {
   override operator fun invoke(builder: AmaliaAudioQueueSettings.Builder) {
      builder.features(BaseMCDPGSetupAudioQueueFeatures)
   }
}
