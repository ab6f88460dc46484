package app.article.section

import android.content.Context
import app.article.section.data.SectionBundle
import app.article.section.data.SectionRepository
import be.pellatix.android.news.mobile7sur7.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Turns a section of the mobile API into the bundle that the section screen shows. The home
 * section is titled with the app's name, the others with their key.
 */
class SectionDataUseCase(
    private val sectionRepository: SectionRepository,
    context: Context
) {
    private val homeTitle: String = context.getString(R.string.app_name)

    fun getSectionFeed(sectionKey: String): Flow<SectionBundle> =
        sectionRepository.getSection(sectionKey).map { section ->
            SectionBundle(
                sectionTitle = if (sectionKey == "home") homeTitle
                else sectionKey.substringAfterLast('/').replaceFirstChar { it.uppercase() },
                teasers = section.sectionContentOrEmpty,
                pillItems = section.navigationOrEmpty,
                sectionTracking = section.trackingEventsOrEmpty
            )
        }
}
