package nl.garnolin.mcdpg.amalia.module.definition.settings

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

/**
 * A colour that a host app hands to a module: a colour resource or a literal ARGB value.
 */
sealed interface AmaliaModuleSettingsColor {
    data class Resource(@ColorRes val value: Int) : AmaliaModuleSettingsColor
    data class Literal(@ColorInt val value: Int) : AmaliaModuleSettingsColor
}
