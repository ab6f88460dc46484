/*
 * Singleton function object for the modern player tracking settings builder; invoke forwards the
 * builder to configure, which leaves every tracking value exactly as it was given.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingSettings

internal object PlayerModernTrackingSettingsAction :
    (AmaliaPlayerModernTrackingSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaPlayerModernTrackingSettings.Builder) = configure(builder)

    private fun configure(builder: AmaliaPlayerModernTrackingSettings.Builder) {
        // Leaves the builder's defaults unchanged.
    }
}
