/*
 * Singleton function object that is handed the assets settings builder; invoke only forwards to
 * configure, which sets nothing on it.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsSettings

internal object AssetsSettingsAction : (AmaliaAssetsSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaAssetsSettings.Builder) = configure(builder)

    private fun configure(builder: AmaliaAssetsSettings.Builder) {
        // Leaves the builder's defaults unchanged.
    }
}
