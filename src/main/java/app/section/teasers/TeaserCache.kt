/*
 * Keeps one process-wide map of teaser lists by page log id: putTeasers replaces an id's list, and
 * getTeasers returns an empty list for unknown ids.
 */
package app.section.teasers

import com.dallania.module.network.model.TeaserInfo

object TeaserCache {

    // Insertion ordered map
    private val teasersByPageLogId: MutableMap<String, List<TeaserInfo>> = LinkedHashMap()

    fun getTeasers(pageLogId: String): List<TeaserInfo> {
        return teasersByPageLogId[pageLogId] ?: emptyList()
    }

    fun putTeasers(pageLogId: String, teaserInfo: List<TeaserInfo>) {
        teasersByPageLogId[pageLogId] = teaserInfo
    }
}
