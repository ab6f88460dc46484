/*
 * Passes each ArticleTapEvent to the controller's openNewsSection, and invoke and forwardNavAttr
 * behave the same.
 */
package app.article.section

import or.ArticleTapEvent

class NavAttrHandlerP(private val controller: ArticleSectionController) : (ArticleTapEvent) -> Unit {
    override fun invoke(p1: ArticleTapEvent) {
        forwardNavAttr(p1)
    }

    fun forwardNavAttr(navAttr: ArticleTapEvent) {
        controller.openNewsSection(navAttr)
    }
}
