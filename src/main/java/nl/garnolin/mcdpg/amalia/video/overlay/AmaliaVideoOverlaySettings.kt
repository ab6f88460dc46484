/*
 * Holds the video overlay settings as a registry of enabled features, built through a DSL Builder.
 * The Builder keeps a single registry that each features block replaces. build adds
 * LargeThumbnails to that registry when largeThumbnailsEnabled is true.
 */
package nl.garnolin.mcdpg.amalia.video.overlay

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * The constructor is internal, so code outside this module gets instances only through Builder.
 */
public data class AmaliaVideoOverlaySettings internal constructor(
    val features: AmaliaModuleFeatureRegistry<AmaliaVideoOverlayFeature>,
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder {
        /**
         * This starts empty, so build() with no features block and the flag off yields no
         * features.
         */
        private var features: AmaliaModuleFeatureRegistry<AmaliaVideoOverlayFeature> =
            AmaliaModuleFeatureRegistry(
                info = emptySet(),
            )

        /**
         * Switches the LargeThumbnails feature on, beside those of the features block.
         */
        public var largeThumbnailsEnabled: Boolean = false

        /**
         * Each call replaces the whole registry, so after two features blocks only the second one
         * counts.
         */
        public fun features(
            featuresBuilder: AmaliaModuleFeatureRegistry.Builder<AmaliaVideoOverlayFeature>.() -> Unit,
        ) {
            val builder = AmaliaModuleFeatureRegistry.Builder<AmaliaVideoOverlayFeature>()
            featuresBuilder(builder)
            features = builder.build()
        }

        /**
         * The flag is read only here, so it can be set before or after features with the same
         * result.
         */
        public fun build(): AmaliaVideoOverlaySettings =
            AmaliaVideoOverlaySettings(
                features = if (largeThumbnailsEnabled) {
                    // For example, a features block enabling Share plus the flag gives Share and
                    // LargeThumbnails.
                    AmaliaModuleFeatureRegistry(features.info + AmaliaVideoOverlayFeature.LargeThumbnails)
                } else {
                    features
                },
            )
    }
}
