package nl.garnolin.mcdpg.amalia.assets

import android.graphics.Typeface
import androidx.annotation.FontRes

/**
 * Loads each font once through [AmaliaResources] and keeps it.
 */
class AmaliaFontRepository(private val resources: AmaliaResources) {

    private val typefaces = mutableMapOf<Int, Typeface?>()

    @Synchronized
    fun getTypeFace(@FontRes font: Int): Typeface? = typefaces.getOrPut(font) { resources.getFont(font) }
}
