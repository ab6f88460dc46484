/*
 * Modern player model settings hook whose invoke makes no calls on the builder it receives.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.player.modern.model.AmaliaPlayerModernModelSettings

internal object BaseMCDPGSetupPlayerModernModel : Function1<AmaliaPlayerModernModelSettings.Builder, Unit> {
   override operator fun invoke(builder: AmaliaPlayerModernModelSettings.Builder) {
   }
}
