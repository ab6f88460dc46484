/*
 * Function0 yielding HlsSubtitles, registered as a player common feature by
 * BaseMCDPGSetupPlayerCommonFeatures.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonFeature

internal object BaseMCDPGSetupHlsSubtitlesFeature : Function0<AmaliaPlayerCommonFeature> {
   override operator fun invoke() = AmaliaPlayerCommonFeature.HlsSubtitles
}
