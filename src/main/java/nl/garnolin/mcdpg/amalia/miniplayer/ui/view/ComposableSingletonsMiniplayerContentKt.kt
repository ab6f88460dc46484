/*
 * Holds a preview lambda that renders MiniplayerContent with mock progress, fixed texts, two
 * boolean flags, an empty string and no-op callbacks.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.runtime.Composable

object ComposableSingletonsMiniplayerContentKt {
    internal val previewContent: @Composable () -> Unit = {
        MiniplayerContent(
            MiniplayerMockData.progress,
            "Racing Radio",
            "Beep beep, so let's ride",
            true,
            false,
            "",
            { },
            { },
            { }
        )
    }
}
