/*
 * Turns a module settings color into a Compose Color, choosing between a packed color literal and
 * a color resource id.
 */
package nl.garnolin.mcdpg.amalia.common.compose.color

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

/**
 * Convert an [AmaliaModuleSettingsColor] to a Compose [Color].
 */
@Composable
public fun AmaliaModuleSettingsColor.toComposeColor(): Color {
    // With no else branch this when must cover every subtype to compile, and reading
    // LocalContext.current is why the function has to be @Composable.
    return when (this) {
        is AmaliaModuleSettingsColor.Literal ->
            ColorProvider.fromLiteral(this.value)
        is AmaliaModuleSettingsColor.Resource ->
            ColorProvider.fromRes(LocalContext.current, this.value)
    }
}
