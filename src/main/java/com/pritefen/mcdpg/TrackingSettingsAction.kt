/*
 * Singleton function object for the tracking settings builder; invoke forwards the builder to
 * configure, which sets no tracking value on it.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingSettings

internal object TrackingSettingsAction :
    (AmaliaTrackingSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaTrackingSettings.Builder) = configure(builder)

    private fun configure(builder: AmaliaTrackingSettings.Builder) {
        // Leaves the builder's defaults unchanged.
    }
}
