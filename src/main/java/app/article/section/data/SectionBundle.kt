package app.article.section.data

import com.dallania.module.network.model.TeaserBlock
import com.zenvafen.core.model.data.SectionNavigationItem

/**
 * One loaded section feed: its title, teaser blocks, pill bar and the tracking payloads sent
 * when it is shown.
 */
data class SectionBundle(
    val sectionTitle: String,
    val teasers: List<TeaserBlock>,
    val pillItems: List<SectionNavigationItem>,
    val sectionTracking: List<Map<String, Any?>>
)
