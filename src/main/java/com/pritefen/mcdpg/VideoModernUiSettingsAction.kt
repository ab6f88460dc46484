/*
 * Singleton function object for the modern video UI settings builder; invoke forwards the builder
 * to configure, which sets no value, leaving every UI setting as built.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.video.modern.ui.AmaliaVideoModernUiSettings

internal object VideoModernUiSettingsAction : (AmaliaVideoModernUiSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaVideoModernUiSettings.Builder) = configure(builder)
    private fun configure(builder: AmaliaVideoModernUiSettings.Builder) {
        // Leaves the builder's defaults unchanged.
    }
}
