package nl.garnolin.mcdpg.amalia.module.definition.settings

import androidx.annotation.DrawableRes

/**
 * A drawable that a host app sets in a module's settings.
 */
sealed interface AmaliaModuleSettingsDrawable {
    data class Resource(@DrawableRes val resId: Int) : AmaliaModuleSettingsDrawable
}
