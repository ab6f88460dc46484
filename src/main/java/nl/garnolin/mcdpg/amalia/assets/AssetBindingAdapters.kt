/*
 * Extension that sets a TextView's typeface from the font repository looked up in Amalia's Koin
 * context on every call.
 */
package nl.garnolin.mcdpg.amalia.assets

import android.widget.TextView
import androidx.annotation.FontRes
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

fun TextView.setMcdpgFont(@FontRes font: Int) {
    typeface = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
        .get<AmaliaFontRepository>().getTypeFace(font)
}
