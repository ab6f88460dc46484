package nl.garnolin.mcdpg.amalia.common.compose.color

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun CustomRippleTheme(
    color: Color,
    isLightTheme: Boolean,
    content: @Composable () -> Unit,
) {
    // The custom ripple applies only inside content. Outside it, the surrounding ripple
    // configuration stays in effect; the alpha follows material3's defaults for the theme.
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(color = color),
        content = content,
    )
}
