/*
 * Configures the common player settings by handing the builder the feature list held in
 * BaseMCDPGSetupPlayerCommonFeatures.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonSettings

internal object BaseMCDPGSetupPlayerCommon : Function1<AmaliaPlayerCommonSettings.Builder, Unit> {
   override operator fun invoke(builder: AmaliaPlayerCommonSettings.Builder) {
      builder.features(BaseMCDPGSetupPlayerCommonFeatures)
   }
}
