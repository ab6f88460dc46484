/*
 * Callback that receives a Drawable for a loaded result, a placeholder or an error.
 */
package imageloading

import android.graphics.drawable.Drawable

internal interface ImageLoadCallback {
    fun onResult(result: Drawable)
    fun onPlaceholder(placeholder: Drawable)
    fun onError(error: Drawable)
}
