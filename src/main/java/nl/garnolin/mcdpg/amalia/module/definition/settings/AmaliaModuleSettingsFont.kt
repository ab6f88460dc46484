package nl.garnolin.mcdpg.amalia.module.definition.settings

import androidx.annotation.FontRes

/**
 * A font that a host app hands to a module: one font resource, or a family of them.
 */
sealed interface AmaliaModuleSettingsFont {
    data class Resource(
        @FontRes val resId: Int,
        val weight: Int,
        val style: AmaliaFontStyle = AmaliaFontStyle.Normal,
    ) : AmaliaModuleSettingsFont

    data class Family(val fonts: List<Resource>) : AmaliaModuleSettingsFont

    enum class AmaliaFontStyle { Normal, Italic }
}
