/*
 * Feeds URLs to DeeplinkUseCase and checks the result's type, target tab and ids. The repository
 * knows one section key, sport, and one region, Gent.
 */
package app.deeplink

import android.net.Uri
import com.pritefen.TabDestination
import com.zenvafen.core.model.data.RegionDeepLinkEntity
import com.zenvafen.core.model.data.SectionDeepLinkEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeeplinkUseCaseTest {

    private val links = object : DeepLinkRepository {
        override suspend fun getSectionLinks() = listOf(SectionDeepLinkEntity(sectionKey = "sport"))
        override suspend fun getRegionLinks() = listOf(RegionDeepLinkEntity("Gent", "gent"))
    }
    private val useCase = DeeplinkUseCase(null, DeepLinkProcessor(links, null))

    private fun open(link: String) = runBlocking { useCase.handleDeepLink(DeepLinkRequest(Uri.parse(link))) }

    @Test
    fun linksOpenTheirScreens() {
        // The path matches the known section key, so it opens that section and stays on the
        // current news or region tab.
        val section = open("https://www.newsportal.example/sport")
        assertEquals("HANDLE_SECTION_DEEPLINK", section.type)
        assertEquals(TabDestination.STAY_ON_REGIO_OR_NEWS, section.destination)
        assertEquals("sport", section.sectionName)

        // The podcast id is the leading number of the slug, 123 from 123-the-title.
        val episode = open("https://www.newsportal.example/podcasts/aflevering/123-the-title")
        assertEquals("HANDLE_PODCAST_PLAYER_NATIVELY", episode.type)
        assertEquals("123", episode.podcastId)

        // The video id is the number ending the slug.
        assertEquals("31337", open("https://www.newsportal.example/productie/de-nieuwe-brug-31337").videoId)

        // Another host is external even though its path matches a section.
        assertEquals("HANDLE_EXTERNAL_DOMAIN", open("https://elsewhere.example/sport").type)
    }
}
