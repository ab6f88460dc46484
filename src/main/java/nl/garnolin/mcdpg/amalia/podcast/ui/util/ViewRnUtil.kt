package nl.garnolin.mcdpg.amalia.podcast.ui.util

import android.view.View

internal object ViewRnUtil {
    private const val ALPHA_VISIBLE = 1f

    /**
     * Just above zero rather than zero; the getter reads any alpha other than exactly 1 as hidden.
     */
    private const val ALPHA_INVISIBLE = 0.0001f

    /**
     * Visibility expressed through the view's alpha instead of its visibility flag.
     */
    internal var View.isVisibleByTransparency: Boolean
        get() = alpha == ALPHA_VISIBLE
        set(value) {
            alpha = if (value) ALPHA_VISIBLE else ALPHA_INVISIBLE
        }
}
