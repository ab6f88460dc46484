/*
 * Singleton function object for the modern video data settings builder; invoke forwards the
 * builder to configure, which assigns no value, so every data setting stays as built.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.video.modern.data.AmaliaVideoModernDataSettings

internal object VideoModernDataSettingsAction : (AmaliaVideoModernDataSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaVideoModernDataSettings.Builder) = configure(builder)
    private fun configure(builder: AmaliaVideoModernDataSettings.Builder) {
        // Leaves the builder's defaults unchanged.
    }
}
