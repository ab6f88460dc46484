/*
 * Ties each disclaimer variant to the color resource id that ArticleDisclaimer paints behind its
 * text.
 */
package app.article

import app.resources2.Colors

internal sealed class DisclaimerBackground(val backgroundColor: Int) {
    object Evtavio : DisclaimerBackground(Colors.articleDisclaimerColorBackgroundEvtavio)
    object Uam : DisclaimerBackground(Colors.articleDisclaimerColorBackgroundUam)
}
