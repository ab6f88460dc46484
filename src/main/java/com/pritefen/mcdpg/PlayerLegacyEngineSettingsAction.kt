/*
 * Singleton function object for the legacy player engine settings builder; invoke passes the
 * builder to configure, which makes no change to any engine setting.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.player.legacy.engine.AmaliaPlayerLegacyEngineSettings

internal object PlayerLegacyEngineSettingsAction :
    (AmaliaPlayerLegacyEngineSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaPlayerLegacyEngineSettings.Builder) = configure(builder)

    private fun configure(builder: AmaliaPlayerLegacyEngineSettings.Builder) {
        // Leaves the builder's defaults unchanged.
    }
}
