/*
 * Bundles the padding, icon size and text size that Counter reads.
 */
package app.article

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import app.resources2.CounterTokens

/**
 * The class is sealed, so the only size is the object declared below, and it takes every value
 * from CounterTokens.
 */
@Stable
sealed class CounterSize(
    val horizontalPadding: Dp,
    val verticalPadding: Dp,
    val iconSize: IconSize,
    val textSize: TextUnit,
) {

    object DefaultCounterSize : CounterSize(
        horizontalPadding = CounterTokens.horizontalPadding,
        verticalPadding = CounterTokens.verticalPadding,
        iconSize = IconSize.Counter,
        textSize = CounterTokens.textSize,
    )
}
