/*
 * Modern core player settings hook whose invoke makes no calls on the builder it receives.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.player.modern.core.AmaliaPlayerModernCoreSettings

internal object BaseMCDPGSetupPlayerModernCore : Function1<AmaliaPlayerModernCoreSettings.Builder, Unit> {
   override operator fun invoke(builder: AmaliaPlayerModernCoreSettings.Builder) {
   }
}
