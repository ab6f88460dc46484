/*
 * Feature list for the audio queue that registers one feature. It passes the
 * BaseMCDPGSetupAutoPlayNextFeature object itself to the registry builder, not the AutoPlayNext
 * value that the object yields.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueFeature
import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry

internal object BaseMCDPGSetupAudioQueueFeatures : Function1<AmaliaModuleFeatureRegistry.Builder<AmaliaAudioQueueFeature>, Unit> {
   override operator fun invoke(features: AmaliaModuleFeatureRegistry.Builder<AmaliaAudioQueueFeature>) {
      features.feature(BaseMCDPGSetupAutoPlayNextFeature)
   }
}
