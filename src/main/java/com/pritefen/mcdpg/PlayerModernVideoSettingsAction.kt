/*
 * Singleton function object for the modern player video settings builder; invoke forwards the
 * builder to configure, which assigns no value, so video settings stay as built.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.player.modern.video.AmaliaPlayerModernVideoSettings

internal object PlayerModernVideoSettingsAction : (AmaliaPlayerModernVideoSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaPlayerModernVideoSettings.Builder) = configure(builder)

    private fun configure(builder: AmaliaPlayerModernVideoSettings.Builder) {
        // Leaves the builder's defaults unchanged.
    }
}
