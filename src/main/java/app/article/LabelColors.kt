/*
 * Bundles the colour resource ids and font names a Label needs into two fixed palettes. Label
 * resolves the ids with colorResource and the names through fontFamily and fontWeight.
 */
package app.article

import app.resources2.Colors
import app.resources2.LabelDefaults

sealed class LabelColors(
    val backgroundColor: Int,
    val regionBackgroundColor: Int,
    val textColor: Int,
    val fontFamily: String,
    val fontWeight: String
) {

    data object Primary : LabelColors(
        Colors.labelColorBackgroundPrimary,
        Colors.labelDestinationColorBackgroundRegion,
        Colors.labelTextColorPrimary,
        LabelDefaults.primaryFontFamily,
        LabelDefaults.primaryFontWeight
    )

    /**
     * Both background slots get the same colour, so a REGION target looks the same as the default
     * here.
     */
    data object Evtavio : LabelColors(
        Colors.labelColorBackgroundEvtavio,
        Colors.labelColorBackgroundEvtavio,
        Colors.labelTextColorEvtavio,
        LabelDefaults.evtavioFontFamily,
        LabelDefaults.evtavioFontWeight
    )
}
