package transition

import android.graphics.drawable.Drawable
import imageloading.ImageLoadCallback

/**
 * An image target that also exposes its current [Drawable].
 */
internal interface Target : ImageLoadCallback {

    /**
     * The target's current drawable.
     */
    val drawable: Drawable?
}
