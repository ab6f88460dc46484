package nl.garnolin.mcdpg.amalia.common.compose.color

import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

@Composable
public fun CustomRippleTheme(
    color: Color,
    isLightTheme: Boolean,
    content: @Composable () -> Unit,
) {
    // The custom ripple applies only inside content. Outside it, the surrounding LocalRippleTheme
    // stays in effect.
    CompositionLocalProvider(
        LocalRippleTheme provides object : RippleTheme {
            @Composable
            override fun defaultColor(): Color {
                return color
            }

            @Composable
            override fun rippleAlpha(): RippleAlpha {
                // Only the hue is custom. Alpha comes from the default rules for this color and
                // isLightTheme.
                return RippleTheme.defaultRippleAlpha(
                    color,
                    isLightTheme
                )
            }
        },
        content = content,
    )
}
