/*
 * Singleton function object for the game player settings builder; invoke forwards the builder to
 * configure, which sets no value on it.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerSettings

internal object GamePlayerSettingsAction : (AmaliaGamePlayerSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaGamePlayerSettings.Builder) = configure(builder)

    private fun configure(builder: AmaliaGamePlayerSettings.Builder) {
        // Leaves the builder's defaults unchanged.
    }
}
