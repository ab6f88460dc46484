/*
 * Hosts an existing Android paywall View in Compose through a FrameLayout that is emptied when the
 * composable leaves composition.
 */
package app.article.components

import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun PayWall(payWall: View) {
    val layout = FrameLayout(LocalContext.current)

    DisposableEffect(Unit) {
        PayWallDisposableEffect(layout)
    }

    // The factory detaches payWall first, since addView throws when a View already has a parent.
    AndroidView(
        modifier = Modifier
            .fillMaxWidth(),
        factory = {
            payWall.detachFromParent()
            layout.addView(payWall)
            layout
        }
    )
}
