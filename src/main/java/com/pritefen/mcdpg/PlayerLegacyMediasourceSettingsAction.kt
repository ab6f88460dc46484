/*
 * Singleton function object for the legacy player media source settings builder; invoke forwards
 * the builder to configure, which sets no value, so every media source setting stays as built.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.AmaliaPlayerLegacyMediasourceSettings

internal object PlayerLegacyMediasourceSettingsAction :
    (AmaliaPlayerLegacyMediasourceSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaPlayerLegacyMediasourceSettings.Builder) = configure(builder)

    private fun configure(builder: AmaliaPlayerLegacyMediasourceSettings.Builder) {
        // Leaves the builder's defaults unchanged.
    }
}
