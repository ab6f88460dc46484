/*
 * Loads the home section through SectionDataUseCase and SectionRepository from the sample data
 * served by StandInServer, and checks the resulting feed. The title is the app name, the teasers
 * keep the kinds and order of the sample data, and the pill items carry the sample's titles. Only
 * the feed's first emission is looked at.
 */
package app.article.section

import app.article.section.data.SectionRepository
import be.pellatix.android.news.mobile7sur7.R
import com.dallania.module.network.model.AudioBundleTeaser
import com.dallania.module.network.model.BreakingNewsTeaser
import com.dallania.module.network.model.DealsBannerTeaser
import com.dallania.module.network.model.DuoTeaser
import com.dallania.module.network.model.GamesTouchPointTeaser
import com.dallania.module.network.model.PromoBannerTeaser
import com.dallania.module.network.model.RecapTeaser
import com.dallania.module.network.model.RegionPromotionTeaser
import com.dallania.module.network.model.TopListTeaser
import com.dallania.module.network.model.UnoTeaser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SectionDataUseCaseTest {
    @get:Rule val data = StandInServer()

    @Test
    fun theHomeSectionLoadsItsTeasersFromTheSampleData() = runBlocking {
        // The sample data is found on the test classpath and copied under the server's root before
        // start.
        File(javaClass.getResource("/server-data")!!.toURI()).copyRecursively(data.root)
        data.start()
        val context = RuntimeEnvironment.getApplication()

        // first suspends until the flow emits once, then stops collecting.
        val feed = SectionDataUseCase(SectionRepository(), context).getSectionFeed("home").first()

        assertEquals(context.getString(R.string.app_name), feed.sectionTitle)
        // Comparing classes checks both which teaser kinds are built and their order.
        assertEquals(
            listOf(
                UnoTeaser::class.java, DuoTeaser::class.java, RegionPromotionTeaser::class.java, AudioBundleTeaser::class.java, GamesTouchPointTeaser::class.java,
                PromoBannerTeaser::class.java, BreakingNewsTeaser::class.java, TopListTeaser::class.java, RecapTeaser::class.java, DealsBannerTeaser::class.java,
            ),
            feed.teasers.map { it.javaClass },
        )
        assertEquals(listOf("Domestic", "Sports"), feed.pillItems.map { it.title })
    }
}
