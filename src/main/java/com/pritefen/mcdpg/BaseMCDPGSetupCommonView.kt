/*
 * Common view settings hook whose invoke makes no calls on the builder it receives.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewSettings

internal object BaseMCDPGSetupCommonView : Function1<AmaliaCommonViewSettings.Builder, Unit> {
   override operator fun invoke(builder: AmaliaCommonViewSettings.Builder) {
   }
}
