/*
 * Groups the text appearance values that ArticleText reads as a sealed set of fixed styles:
 * colour, font family and weight by name, size, line-height multiplier and link colour. The hover
 * colour, active colour and link decoration are private and are not read anywhere in the class.
 */
package app.article

import androidx.compose.ui.unit.TextUnit
import app.resources2.ArticleDisclaimerResources
import app.resources2.Colors

sealed class ArticleTextStyle constructor (
    val color: Int,
    val fontFamily: String,
    val fontWeight: String,
    val fontSize: TextUnit,
    val lineHeightMultiplier: Float,
    val linkDefaultColor: Int,
    private val linkHoverColor: Int,
    private val linkActiveColor: Int,
    private val linkTextDecoration: String
) {

    /**
     * Takes its font and size values from the disclaimer resources and its link colours from the
     * Uam colour entries.
     */
    object DisclaimerTextStyle: ArticleTextStyle(
        color = Colors.articleDisclaimerDescriptionTextColor,
        fontFamily = ArticleDisclaimerResources.fontFamily,
        fontWeight = ArticleDisclaimerResources.fontWeight,
        fontSize = ArticleDisclaimerResources.fontSize,
        lineHeightMultiplier = ArticleDisclaimerResources.lineHeightMultiplier,
        linkDefaultColor = Colors.articleDisclaimerDescriptionTextLinkColorUamDefault,
        linkHoverColor = Colors.articleDisclaimerDescriptionTextLinkColorUamHover,
        linkActiveColor = Colors.articleDisclaimerDescriptionTextLinkColorUamActive,
        linkTextDecoration = ArticleDisclaimerResources.linkTextDecoration
    )
}
