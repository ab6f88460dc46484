package nl.garnolin.mcdpg.amalia.assets

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * Common utility functions to load assets from an Android [Context].
 */
class AmaliaResources internal constructor(private val context: Context) {
    /**
     * Return a color integer associated with a particular resource ID.
     *
     * If the resource holds a complex [ColorStateList] then the default color from the set is returned.
     *
     * @param res the resource identifier of the color
     * @return the color associated with the resource, or 0 when loading fails
     */
    @ColorInt
    fun getColor(@ColorRes res: Int): Int {
        var color = 0
        // Any exception, such as an unknown id, is swallowed, and 0 is returned instead. Callers
        // cannot tell a failure from a real fully transparent color.
        try {
            color = ContextCompat.getColor(context, res)
        } catch (exception: Exception) {
        }
        return color
    }

    /**
     * Gets a new [Typeface] based on the resource Id or null for a failure.
     *
     * @param res resource identifier
     * @return [Typeface] of the specified Id or null when exception occurs while loading this font
     */
    fun getFont(@FontRes res: Int): Typeface? {
        var typeface: Typeface? = null
        // Exceptions while loading are swallowed, so a missing or broken font gives null rather
        // than a crash.
        try {
            typeface = ResourcesCompat.getFont(
                context,
                res
            )
        } catch (exception: Exception) {
        }
        return typeface
    }
}
