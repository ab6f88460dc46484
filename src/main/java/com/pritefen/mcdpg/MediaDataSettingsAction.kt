/*
 * Singleton function object for the media data settings builder; invoke forwards to configure, and
 * configure leaves every builder value as it came.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataSettings

internal object MediaDataSettingsAction : (AmaliaMediaDataSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaMediaDataSettings.Builder) = configure(builder)

    private fun configure(builder: AmaliaMediaDataSettings.Builder) {
        // Leaves the builder's defaults unchanged.
    }
}
