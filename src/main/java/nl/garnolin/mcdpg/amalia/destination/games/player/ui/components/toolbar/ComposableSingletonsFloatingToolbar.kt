package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Suppress("FunctionName")
internal object ComposableSingletonsFloatingToolbar {
    /**
     * White tint; the content description comes from the Close string key.
     */
    val lambda1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = provideString(StringKey.Common.ContentDescription.Close),
            tint = AmaliaColors.White
        )
    }
    /**
     * Close does nothing here. Stored once in the object, so every use shares one lambda
     * instance, and lambda3 wraps it in a Surface.
     */
    val lambda2: @Composable () -> Unit = {
        FloatingToolbar(onClose = {})
    }
    val lambda3: @Composable () -> Unit = {
        Surface(color = Color.Companion.g(), content = lambda2)
    }
}
