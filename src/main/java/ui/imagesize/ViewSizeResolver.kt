package ui.imagesize

import android.view.View

/**
 * Covariant in T, so a resolver for any View subclass fits where ViewSizeResolver<View> is
 * expected.
 */
interface ViewSizeResolver<out T : View> : SizeResolver {

    /** The view to measure. */
    val view: T
}
