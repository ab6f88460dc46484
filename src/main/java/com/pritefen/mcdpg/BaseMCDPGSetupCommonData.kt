/*
 * Common data settings hook whose invoke makes no calls on the builder it receives.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataSettings

internal object BaseMCDPGSetupCommonData : Function1<AmaliaCommonDataSettings.Builder, Unit> {
   override operator fun invoke(builder: AmaliaCommonDataSettings.Builder) {
   }
}
