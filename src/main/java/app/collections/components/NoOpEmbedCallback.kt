/*
 * Shared callback that takes a ShareType, ignores it and does nothing.
 */
package app.collections.components

import app.article.components.ShareType

object NoOpEmbedCallback : (ShareType) -> Unit {
    override fun invoke(p1: ShareType) {
        // No-op
    }
}
