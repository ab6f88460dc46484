/*
 * Feature list for the common player that registers two Function0 objects, one yielding
 * HlsSubtitles and one yielding VideoQualitySwitch.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonFeature

internal object BaseMCDPGSetupPlayerCommonFeatures : Function1<AmaliaModuleFeatureRegistry.Builder<AmaliaPlayerCommonFeature>, Unit> {
   override operator fun invoke(features: AmaliaModuleFeatureRegistry.Builder<AmaliaPlayerCommonFeature>) {
      // Each object is passed as itself, not as its result, and subtitles are registered before
      // quality switching.
      features.feature(BaseMCDPGSetupHlsSubtitlesFeature)
      features.feature(BaseMCDPGSetupVideoQualitySwitchFeature)
   }
}
