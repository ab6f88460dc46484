package ui.imagesize

import android.content.Context
import android.util.DisplayMetrics

/**
 * A [SizeResolver] that uses the larger display dimension of the context for both width and height.
 */
 class ContextSizeResolver(private val context: Context) : SizeResolver {

    override suspend fun getSize(): Size2 {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        // Takes the longer screen edge for both sides. For example, 1080x2340 gives 2340x2340, so
        // rotating the screen does not change the result.
        val size = ofPixels(maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels))
        return Size2(size, size)
    }

    /**
     * Two resolvers are equal when they wrap equal contexts.
     */
    override fun equals(other: Any?) = this === other || (other is ContextSizeResolver && context == other.context)

    override fun hashCode() = context.hashCode()
}
