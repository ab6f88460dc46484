package app.article

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * What a [Button] shows: a text (with an optional icon) or an icon alone, with its padding.
 */
sealed class ButtonLabel(val contentPadding: PaddingValues) {
    sealed class TextLabel(contentPadding: PaddingValues, val textSize: TextUnit, val lineHeight: TextUnit) :
        ButtonLabel(contentPadding) {
        data object TextLabelDefault : TextLabel(PaddingValues(horizontal = 16.dp, vertical = 10.dp), 14.sp, 20.sp)
    }

    sealed class IconLabel(contentPadding: PaddingValues) : ButtonLabel(contentPadding) {
        data object IconOnly : IconLabel(PaddingValues(10.dp))
    }
}
