package nl.garnolin.mcdpg.amalia.destination.games.theme

import android.content.Context
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.ColorProvider
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

/**
 * Turns a theme's colour (a literal or a colour resource) into a Compose [Color]; resources need
 * the context to resolve.
 */
class ColorFactory(private val context: Context) {

    fun create(colorDefinition: AmaliaModuleSettingsColor): Color = when (colorDefinition) {
        is AmaliaModuleSettingsColor.Literal -> ColorProvider.fromLiteral(colorDefinition.value)
        is AmaliaModuleSettingsColor.Resource -> ColorProvider.fromRes(context, colorDefinition.value)
    }
}
