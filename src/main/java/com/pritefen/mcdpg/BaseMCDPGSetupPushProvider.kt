/*
 * Push provider settings hook whose invoke makes no calls on the builder it receives.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.push.provider.AmaliaPushProviderSettings

internal object BaseMCDPGSetupPushProvider : Function1<AmaliaPushProviderSettings.Builder, Unit> {
   override operator fun invoke(builder: AmaliaPushProviderSettings.Builder) {
   }
}
