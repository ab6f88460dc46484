package common

import com.dallania.module.network.model.TeaserInfo

/**
 * A teaser block that reports the tracking info of its teasers; [componentIndex] is its 0-based
 * place in the section.
 */
interface TeaserProvider {
    fun teaserInfos(componentIndex: Int): List<TeaserInfo>
}
