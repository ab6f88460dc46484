/*
 * Builds Compose colors from a packed ARGB int or from a color resource.
 */
package nl.garnolin.mcdpg.amalia.common.compose.color

import android.content.Context
import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color

public object ColorProvider {
    public fun fromLiteral(value: Int): Color {
        return Color(value)
    }

    @Suppress("DEPRECATION")
    public fun fromRes(context: Context, @ColorRes colorRes: Int): Color {
        // Passing the context's theme makes theme-dependent color resources resolve for that
        // theme.
        return Color(context.resources.getColor(colorRes, context.theme))
    }
}
