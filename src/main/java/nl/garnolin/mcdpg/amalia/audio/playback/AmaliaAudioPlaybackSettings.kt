/*
 * Holds the audio playback module's settings and a DSL builder that collects them. Calling build
 * copies the builder's current values into a settings object whose properties are read-only.
 */
package nl.garnolin.mcdpg.amalia.audio.playback

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

public class AmaliaAudioPlaybackSettings(
    public val features: AmaliaModuleFeatureRegistry<AmaliaAudioPlaybackFeature>,
    public val premiumLabelImage: Int,
    public val liveLabelImage: Int,
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder {
        /**
         * Defaults to 0 when not set, and is passed on as premiumLabelImage.
         */
        public var premiumLabel: Int = 0

        /**
         * Stays an empty registry unless features is called.
         */
        private var features: AmaliaModuleFeatureRegistry<AmaliaAudioPlaybackFeature> =
            AmaliaModuleFeatureRegistry(emptySet())

        public var liveLabelImage: Int = R.drawable.mcdpg_current_audio_live

        /**
         * Each call replaces the previous registry rather than adding to it.
         */
        public fun features(featuresBuilder: AmaliaModuleFeatureRegistry.Builder<AmaliaAudioPlaybackFeature>.() -> Unit) {
            features = AmaliaModuleFeatureRegistry.Builder<AmaliaAudioPlaybackFeature>()
                .apply(featuresBuilder).build()
        }

        public fun build(): AmaliaAudioPlaybackSettings = AmaliaAudioPlaybackSettings(
            features = features,
            premiumLabelImage = premiumLabel,
            liveLabelImage = liveLabelImage,
        )
    }
}
