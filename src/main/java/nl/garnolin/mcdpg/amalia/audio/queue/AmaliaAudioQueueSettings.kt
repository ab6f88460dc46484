/*
 * Holds the queue module's enabled features, built through a DSL Builder whose features block
 * supplies the registry.
 */
package nl.garnolin.mcdpg.amalia.audio.queue

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

class AmaliaAudioQueueSettings(
    val features: AmaliaModuleFeatureRegistry<AmaliaAudioQueueFeature>,
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {
        /**
         * Starts empty, so no feature, AutoPlayNext included, is on unless features is called.
         */
        private var features: AmaliaModuleFeatureRegistry<AmaliaAudioQueueFeature> =
            AmaliaModuleFeatureRegistry(emptySet())

        fun build(): AmaliaAudioQueueSettings {
            return AmaliaAudioQueueSettings(
                features = features,
            )
        }

        /**
         * Each call builds a new registry and replaces any earlier one rather than merging with
         * it.
         */
        fun features(featuresBuilder: AmaliaModuleFeatureRegistry.Builder<AmaliaAudioQueueFeature>.() -> Unit) {
            features = AmaliaModuleFeatureRegistry.Builder<AmaliaAudioQueueFeature>().apply(featuresBuilder).build()
        }
    }
}
