package privivan.view

import android.content.Context
import androidx.compose.runtime.Composable
import ec.b_2

/**
 * Provides an image painter for a URL and reports successful loads through onSuccess.
 */
internal fun interface ImagePainterProvider {
    /**
     * Composable, so provide can only be called from composition. As a fun interface, it can be
     * given as a lambda.
     */
    @Composable
    fun provide(context: Context, url: String?, onSuccess: (Boolean) -> Unit): b_2
}
