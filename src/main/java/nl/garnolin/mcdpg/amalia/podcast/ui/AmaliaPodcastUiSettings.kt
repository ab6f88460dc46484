/*
 * Podcast UI settings made through the module DSL: the enabled AmaliaPodcastUiFeature values and
 * two premium label drawables. AmaliaPodcastUiModule applies the caller's block to a Builder,
 * whose vars and features() call are then copied once by build() into these read-only properties.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * The premium labels are drawable resources; 0 means none is shown.
 */
class AmaliaPodcastUiSettings(
    val features: AmaliaModuleFeatureRegistry<AmaliaPodcastUiFeature>,
    @DrawableRes val premiumLabelInlineImage: Int,
    @DrawableRes val premiumLabelListImage: Int,
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {
        /**
         * Default 0, so no inline premium label unless set.
         */
        @DrawableRes
        var premiumLabelInline: Int = 0

        /**
         * Default 0, so no list premium label unless set.
         */
        @DrawableRes
        var premiumLabelList: Int = 0

        /**
         * Starts with an empty set, so without a features call no feature, Bookmark included, is
         * registered.
         */
        private var features: AmaliaModuleFeatureRegistry<AmaliaPodcastUiFeature> =
            AmaliaModuleFeatureRegistry(emptySet())

        /**
         * Each call replaces the registry; features from an earlier call are not kept.
         */
        fun features(featuresBuilder: AmaliaModuleFeatureRegistry.Builder<AmaliaPodcastUiFeature>.() -> Unit) {
            // A new registry builder each time, which is why earlier calls are lost.
            features = AmaliaModuleFeatureRegistry.Builder<AmaliaPodcastUiFeature>().apply(featuresBuilder).build()
        }

        /**
         * Properties are read at this moment; changing the Builder later does not affect the built
         * settings.
         */
        fun build(): AmaliaPodcastUiSettings = AmaliaPodcastUiSettings(
            features = features,
            premiumLabelInlineImage = premiumLabelInline,
            premiumLabelListImage = premiumLabelList,
        )
    }
}
