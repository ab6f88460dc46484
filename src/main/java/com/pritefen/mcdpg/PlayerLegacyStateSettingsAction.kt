/*
 * Singleton function object for the legacy player state settings builder; invoke forwards to
 * configure, which sets nothing, keeping every state setting as the builder holds it.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.player.legacy.state.AmaliaPlayerLegacyStateSettings

internal object PlayerLegacyStateSettingsAction : (AmaliaPlayerLegacyStateSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaPlayerLegacyStateSettings.Builder) = configure(builder)

    private fun configure(builder: AmaliaPlayerLegacyStateSettings.Builder) {
        // Leaves the builder's defaults unchanged.
    }
}
