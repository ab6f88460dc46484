/*
 * Draws a Material divider whose color depends on a variant, with the thickness defaulting to a
 * token value.
 */
package app.article

import androidx.annotation.ColorRes
import androidx.compose.material.Divider as MaterialDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import app.resources2.Colors
import app.resources2.DividerTokens

@Composable
public fun Divider(
    modifier: Modifier = Modifier,
    variant: DividerVariant = DividerVariant.DefaultDividerVariant,
    thickness: Dp = DividerTokens.thickness,
) {
    MaterialDivider(
        modifier = modifier,
        color = colorResource(id = getDividerColor(dividerVariant = variant)),
        thickness = thickness,
    )
}

/**
 * Maps each variant to a color resource id. The when must cover every DividerVariant to compile,
 * so a new variant needs its own branch here.
 */
@ColorRes
private fun getDividerColor(dividerVariant: DividerVariant): Int {
    return when (dividerVariant) {
        DividerVariant.DefaultDividerVariant -> Colors.dividerColorDefault
        DividerVariant.InverseDividerVariant -> Colors.dividerColorInverse
    }
}
