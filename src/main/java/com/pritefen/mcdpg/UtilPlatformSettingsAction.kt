/*
 * Singleton function object for the platform utility settings builder; invoke forwards the builder
 * to configure, which sets no value, keeping every platform setting.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformSettings

internal object UtilPlatformSettingsAction :
    (AmaliaUtilPlatformSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaUtilPlatformSettings.Builder) = configure(builder)

    private fun configure(builder: AmaliaUtilPlatformSettings.Builder) {
        // Leaves the builder's defaults unchanged.
    }
}
