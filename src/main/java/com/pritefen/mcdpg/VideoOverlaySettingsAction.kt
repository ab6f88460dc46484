/*
 * Registers video overlay features on the overlay settings builder, with one feature chosen by a
 * constructor flag. configure hands the builder an anonymous function that receives the feature
 * registry builder and adds features to it.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.video.overlay.AmaliaVideoOverlayFeature
import nl.garnolin.mcdpg.amalia.video.overlay.AmaliaVideoOverlaySettings

/**
 * Unlike the other actions this is a class, because the flag must be fixed per instance when it is
 * constructed.
 */
internal class VideoOverlaySettingsAction(
    private val largeThumbnailsEnabled: Boolean
) : (AmaliaVideoOverlaySettings.Builder) -> Unit {

    override fun invoke(builder: AmaliaVideoOverlaySettings.Builder) = configure(builder)

    private fun configure(builder: AmaliaVideoOverlaySettings.Builder) {
        builder.features(object : (AmaliaModuleFeatureRegistry.Builder<AmaliaVideoOverlayFeature>) -> Unit {
            override fun invoke(
                registry: AmaliaModuleFeatureRegistry.Builder<AmaliaVideoOverlayFeature>
            ) {
                // With the flag false only Share is registered; with true, LargeThumbnails is
                // registered before Share.
                if (largeThumbnailsEnabled) {
                    registry.feature {
                        AmaliaVideoOverlayFeature.LargeThumbnails
                    }
                }
                registry.feature {
                    AmaliaVideoOverlayFeature.Share
                }
            }
        })
    }
}
