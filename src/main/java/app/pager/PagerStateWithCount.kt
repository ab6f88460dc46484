/*
 * Extends PagerState so the page count comes from a lambda kept in Compose state. Replacing that
 * lambda changes pageCount without building a new state object. The Saver stores page, offset
 * fraction and count, and restores them with a lambda fixed to the saved count.
 */
package app.pager

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

internal class PagerStateWithCount(
    initialPage: Int,
    initialPageOffsetFraction: Float,
    updatedPageCount: () -> Int
) : PagerState(
    currentPage = initialPage,
    currentPageOffsetFraction = initialPageOffsetFraction
) {
    /**
     * The lambda runs on every pageCount read, and swapping the value lets readers observing this
     * state see the new count.
     */
    var pageCountState = mutableStateOf(updatedPageCount)
    override val pageCount: Int
        get() = pageCountState.value.invoke()

    /**
     * restore reads entries by position, so it must match the save order of page, fraction, count.
     */
    companion object {
        /**
         * The default [Saver] implementation for [PagerStateWithCount].
         */
        val Saver: Saver<PagerStateWithCount, *> = listSaver(
            save = {
                listOf(
                    it.currentPage,
                    it.currentPageOffsetFraction,
                    it.pageCount
                )
            },
            restore = {
                PagerStateWithCount(
                    initialPage = it[0] as Int,
                    initialPageOffsetFraction = it[1] as Float,
                    updatedPageCount = { it[2] as Int }
                )
            }
        )
    }
}
