/*
 * Suspending bitmap transform to a requested size, plus a string cache key.
 */
package image.corners

import android.graphics.Bitmap
import ui.imagesize.Size2

interface Transformation {
    suspend fun transform(input: Bitmap, size: Size2): Bitmap
    fun getCacheKey(): String
}
