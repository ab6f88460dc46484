/*
 * Exposes one shared Roboto FontFamily built from six bundled resources, one per weight from Thin
 * to Black.
 */
package nl.garnolin.mcdpg.amalia.common.compose.font

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import nl.garnolin.mcdpg.amalia.common.compose.R

object FontRoboto {

    /**
     * Every entry uses the default upright style; no italic file is registered in this family.
     */
    val fontFamily: FontFamily = FontFamily(
        listOf(
            Font(R.font.roboto_thin, weight = FontWeight.Thin),
            Font(R.font.roboto_light, weight = FontWeight.Light),
            Font(R.font.roboto_regular, weight = FontWeight.Normal),
            Font(R.font.roboto_medium, weight = FontWeight.Medium),
            Font(R.font.roboto_bold, weight = FontWeight.Bold),
            Font(R.font.roboto_black, weight = FontWeight.Black)
        )
    )
}
