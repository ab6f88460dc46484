/*
 * Holds two fixed composable lambdas: one shows the text "Test", and the other renders
 * ControlButton with a no-op click and that text.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Reusable composable lambda instances for the control button
object `ComposableSingletons$ControlButtonKt` {
    internal val lambda1: @Composable () -> Unit = {
        Text("Test")
    }

    internal val lambda2: @Composable () -> Unit = {
        ControlButton({}, lambda1)
    }
}
