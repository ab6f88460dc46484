/*
 * Holds the podcast destination's configuration, created through the DSL Builder. Callers set the
 * public vars and optionally call features { }, then build copies each value into an immutable
 * settings object. Any value left unset keeps the Builder's default: no fonts, toolbar text or
 * toolbar image, the literal default colours, and a navigator that does nothing. No feature is
 * enabled unless a features block registers one.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont

/**
 * The podcast destination's look (fonts, colours, toolbar, premium label), its optional features
 * and the app's navigator for what lies outside the destination (the user's list).
 */
class AmaliaDestinationPodcastUiSettings(
    val titleFont: AmaliaModuleSettingsFont?,
    val bodyFont: AmaliaModuleSettingsFont?,
    val primaryColor: AmaliaModuleSettingsColor,
    val secondaryColor: AmaliaModuleSettingsColor,
    val toolbarText: String?,
    @DrawableRes val toolbarImage: Int?,
    @DrawableRes val premiumLabelInlineImage: Int,
    val features: AmaliaModuleFeatureRegistry<AmaliaDestinationPodcastUiFeature>,
    val navigator: Navigator,
) : AmaliaModuleSettings {

    /**
     * True only when Bookmark was registered through Builder.features; the Favourites feature has
     * no effect on it.
     */
    val isBookmarkingEnabled: Boolean
        get() = features.contains(AmaliaDestinationPodcastUiFeature.Bookmark)

    /**
     * Opens the app's own screens from the destination.
     */
    fun interface Navigator {
        // Called when the destination needs to open the app's own list screen.
        fun openMyList()
    }

    @AmaliaModuleDsl
    class Builder {
        var titleFont: AmaliaModuleSettingsFont? = null
        var bodyFont: AmaliaModuleSettingsFont? = null
        /**
         * Wrapped as Literal colours so the type matches any other AmaliaModuleSettingsColor a
         * caller assigns.
         */
        var primaryColor: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Literal(DEFAULT_PRIMARY_COLOR)
        var secondaryColor: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Literal(DEFAULT_SECONDARY_COLOR)
        var toolbarText: String? = null

        @DrawableRes
        var toolbarImage: Int? = null

        /**
         * When the app sets nothing, 0 is passed through unchanged as premiumLabelInlineImage.
         */
        @DrawableRes
        var premiumLabelInline: Int = 0
        /**
         * The default navigator ignores openMyList calls.
         */
        var navigator: Navigator = Navigator {}

        /**
         * Private so the registry can only be replaced through features { }; if that is never
         * called, the registry is empty.
         */
        private var features: AmaliaModuleFeatureRegistry<AmaliaDestinationPodcastUiFeature> =
            AmaliaModuleFeatureRegistry(emptySet())

        /**
         * Each call replaces the whole registry instead of adding to it, so when it is called
         * twice only the last block counts.
         */
        fun features(featuresBuilder: AmaliaModuleFeatureRegistry.Builder<AmaliaDestinationPodcastUiFeature>.() -> Unit) {
            features = AmaliaModuleFeatureRegistry.Builder<AmaliaDestinationPodcastUiFeature>().apply(featuresBuilder).build()
        }

        /**
         * premiumLabelInline is renamed to premiumLabelInlineImage here; every other field keeps
         * its name.
         */
        fun build(): AmaliaDestinationPodcastUiSettings = AmaliaDestinationPodcastUiSettings(
            titleFont = titleFont,
            bodyFont = bodyFont,
            primaryColor = primaryColor,
            secondaryColor = secondaryColor,
            toolbarText = toolbarText,
            toolbarImage = toolbarImage,
            premiumLabelInlineImage = premiumLabelInline,
            features = features,
            navigator = navigator,
        )
    }

    private companion object {
        /**
         * The hex literal is a Long because it exceeds Int's range; toInt keeps its low 32 bits as
         * a signed Int.
         */
        const val DEFAULT_PRIMARY_COLOR = 0xFF000000.toInt()
        const val DEFAULT_SECONDARY_COLOR = 0xFFFFFFFF.toInt()
    }
}
