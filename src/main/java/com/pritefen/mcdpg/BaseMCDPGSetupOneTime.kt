/*
 * One-time settings hook whose invoke leaves the given builder unchanged.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.one.time.AmaliaOneTimeSettings

internal object BaseMCDPGSetupOneTime : Function1<AmaliaOneTimeSettings.Builder, Unit> {
   override operator fun invoke(builder: AmaliaOneTimeSettings.Builder) {
   }
}
