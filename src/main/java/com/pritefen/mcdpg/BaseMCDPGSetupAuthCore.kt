/*
 * Auth core settings hook whose invoke leaves the given builder unchanged.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreSettings

internal object BaseMCDPGSetupAuthCore : Function1<AmaliaAuthCoreSettings.Builder, Unit> {
   override operator fun invoke(builder: AmaliaAuthCoreSettings.Builder) {
   }
}
