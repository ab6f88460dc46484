/*
 * Function0 yielding VideoQualitySwitch, registered as a player common feature by
 * BaseMCDPGSetupPlayerCommonFeatures.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonFeature

internal object BaseMCDPGSetupVideoQualitySwitchFeature : Function0<AmaliaPlayerCommonFeature> {
   override operator fun invoke() = AmaliaPlayerCommonFeature.VideoQualitySwitch
}
