/*
 * Holds the fonts, colors, toolbar content and premium label drawables for the podcast destination
 * UI. Callers fill them in through the DSL Builder inside AmaliaPodcastDestinationUiModule's
 * constructor. build() copies the Builder's mutable vars into this object's read-only properties.
 * On the way it renames premiumLabelList and premiumLabelInline to premiumLabelListImage and
 * premiumLabelInlineImage. Optional values that are never set stay null.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast

import androidx.annotation.DrawableRes

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

/**
 * Constructor parameters are plain parameters, not properties; each one is copied into the
 * matching val below.
 */
public class AmaliaPodcastDestinationUiSettings(
    titleFont: Int?,
    bodyFont: Int?,
    primaryColor: AmaliaModuleSettingsColor?,
    playIconBackgroundColor: AmaliaModuleSettingsColor?,
    lightTitleColor: AmaliaModuleSettingsColor?,
    toolbarText: String?,
    toolbarImage: Int?,
    @DrawableRes
    premiumLabelListImage: Int,
    @DrawableRes
    premiumLabelInlineImage: Int,
) : AmaliaModuleSettings {
    public val titleFont: Int? = titleFont
    public val bodyFont: Int? = bodyFont
    public val primaryColor: AmaliaModuleSettingsColor? = primaryColor
    public val playIconBackgroundColor: AmaliaModuleSettingsColor? = playIconBackgroundColor
    public val lightTitleColor: AmaliaModuleSettingsColor? = lightTitleColor
    public val toolbarText: String? = toolbarText
    public val toolbarImage: Int? = toolbarImage
    /**
     * Unlike the fields above, the two premium label images are non-null. They receive whatever
     * Int the Builder held, which is 0 when the caller never set it.
     */
    public val premiumLabelListImage: Int = premiumLabelListImage
    public val premiumLabelInlineImage: Int = premiumLabelInlineImage

    @AmaliaModuleDsl
    public class Builder {
        public var titleFont: Int? = null
        public var bodyFont: Int? = null
        public var primaryColor: AmaliaModuleSettingsColor? = null
        public var playIconBackgroundColor: AmaliaModuleSettingsColor? = null
        public var lightTitleColor: AmaliaModuleSettingsColor? = null
        public var toolbarText: String? = null
        public var toolbarImage: Int? = null

        /**
         * Defaults to 0 rather than null, so build() succeeds even when no premium label is
         * configured.
         */
        @DrawableRes
        public var premiumLabelList: Int = 0

        @DrawableRes
        public var premiumLabelInline: Int = 0
        /**
         * Each call creates a new settings object from the current var values, so later changes to
         * the Builder do not reach settings that were already built.
         */
        public fun build(): AmaliaPodcastDestinationUiSettings =
            AmaliaPodcastDestinationUiSettings(
                titleFont = titleFont,
                bodyFont = bodyFont,
                primaryColor = primaryColor,
                playIconBackgroundColor = playIconBackgroundColor,
                lightTitleColor = lightTitleColor,
                toolbarText = toolbarText,
                toolbarImage = toolbarImage,
                premiumLabelListImage = premiumLabelList,
                premiumLabelInlineImage = premiumLabelInline,
            )
    }
}
