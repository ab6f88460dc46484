/*
 * Empties the paywall frame on disposal, so the paywall View is freed from it.
 */
package app.article.components

import android.widget.FrameLayout
import androidx.compose.runtime.DisposableEffectResult

class PayWallDisposableEffect(private val layout: FrameLayout) : DisposableEffectResult {
    override fun dispose() {
        layout.removeAllViews()
    }
}
