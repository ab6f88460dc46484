/*
 * Overlay hook that receives the settings object itself, not a builder, and changes nothing.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.overlay.AmaliaOverlaySettings

internal object BaseMCDPGSetupOverlay : Function1<AmaliaOverlaySettings, Unit> {
   override operator fun invoke(settings: AmaliaOverlaySettings) {
   }
}
