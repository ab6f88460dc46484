/*
 * Holds two preview lambdas that render Miniplayer from the shared mock view state. They differ
 * only in subtitle: one sets text and sits inside a Column, the other passes an empty string.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

object ComposableSingletonsMiniplayerKt {
    internal val previewWithSubtitle: @Composable () -> Unit = {
        Column {
            Miniplayer(
                MiniplayerMockData.viewState.copy(
                    subtitle = "Beep beep, so let's ride"
                ),
                { },
                { },
                { }
            )
        }
    }

    /**
     * An empty subtitle covers the layout that has no subtitle text.
     */
    internal val previewWithoutSubtitle: @Composable () -> Unit = {
        Miniplayer(
            MiniplayerMockData.viewState.copy(
                subtitle = ""
            ),
            { },
            { },
            { }
        )
    }
}
