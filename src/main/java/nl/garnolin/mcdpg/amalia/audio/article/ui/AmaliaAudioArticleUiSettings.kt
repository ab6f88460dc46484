package nl.garnolin.mcdpg.amalia.audio.article.ui

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont

/**
 * The look of the article audio embed: its colour, the colour of what stands on it, and its font.
 */
class AmaliaAudioArticleUiSettings(
    val color: AmaliaModuleSettingsColor,
    val onColor: AmaliaModuleSettingsColor,
    val font: AmaliaModuleSettingsFont,
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder(
        var color: AmaliaModuleSettingsColor,
        var onColor: AmaliaModuleSettingsColor,
        var font: AmaliaModuleSettingsFont,
    ) {
        fun build(): AmaliaAudioArticleUiSettings = AmaliaAudioArticleUiSettings(
            color = color,
            onColor = onColor,
            font = font,
        )
    }
}
