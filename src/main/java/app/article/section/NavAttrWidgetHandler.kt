/*
 * Forwards each ArticleTapEvent to the controller's openCollections, and invoke and
 * forwardNavAttrToWidget behave the same.
 */
package app.article.section

import or.ArticleTapEvent

class NavAttrWidgetHandler(private val controller: ArticleSectionController) : (ArticleTapEvent) -> Unit {
    override fun invoke(p1: ArticleTapEvent) {
        forwardNavAttrToWidget(p1)
    }

    fun forwardNavAttrToWidget(navAttr: ArticleTapEvent) {
        controller.openCollections(navAttr)
    }
}
