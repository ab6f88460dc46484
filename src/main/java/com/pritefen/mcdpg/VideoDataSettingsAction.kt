/*
 * Singleton function object for the video data settings builder; invoke forwards the builder to
 * configure, which sets no value on any field.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.video.data.AmaliaVideoDataSettings

internal object VideoDataSettingsAction : (AmaliaVideoDataSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaVideoDataSettings.Builder) = configure(builder)

    private fun configure(builder: AmaliaVideoDataSettings.Builder) {
        // Leaves the builder's defaults unchanged.
    }
}
