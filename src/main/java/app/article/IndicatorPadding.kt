/*
 * Offers two padding sizes from PaddingDimens; PremiumIndicator reads the chosen size as dp.
 */
package app.article

import app.resources2.PaddingDimens

internal sealed class IndicatorPadding(val size: Float) {
    object Comfortable : IndicatorPadding(PaddingDimens.comfortable())
    object Compact : IndicatorPadding(PaddingDimens.compact())
}
