/*
 * Common Compose settings hook whose invoke makes no calls on the builder it receives.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeSettings

internal object BaseMCDPGSetupCommonCompose : Function1<AmaliaCommonComposeSettings.Builder, Unit> {
   override operator fun invoke(builder: AmaliaCommonComposeSettings.Builder) {
   }
}
