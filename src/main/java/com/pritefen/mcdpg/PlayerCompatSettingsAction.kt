/*
 * Singleton function object for the player compat settings builder; invoke forwards the builder to
 * configure, which sets nothing, keeping all compat values as built.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.player.compat.AmaliaPlayerCompatSettings

internal object PlayerCompatSettingsAction : (AmaliaPlayerCompatSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaPlayerCompatSettings.Builder) = configure(builder)

    private fun configure(builder: AmaliaPlayerCompatSettings.Builder) {
        // Leaves the builder's defaults unchanged.
    }
}
