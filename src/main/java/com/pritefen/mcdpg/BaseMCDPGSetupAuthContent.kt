/*
 * Auth content settings hook whose invoke makes no calls on the builder it receives.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.auth.content.AmaliaAuthContentSettings

internal object BaseMCDPGSetupAuthContent : Function1<AmaliaAuthContentSettings.Builder, Unit> {
   override operator fun invoke(builder: AmaliaAuthContentSettings.Builder) {
   }
}
