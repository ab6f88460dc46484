package nl.garnolin.mcdpg.amalia.destination.podcast.data

import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.sdk.closeAmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.installSdk
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PodcastDetailPagePagingSourceTest {
    @get:Rule val data = StandInServer()

    @After
    fun tearDown() = closeAmaliaSdk()

    @Test
    fun aRefreshLoadsThePageInViewAgain() = runBlocking {
        // The files are copied before start() so the server has them from its first request.
        File("src/test/resources/server-data/api.video-platform.example").copyRecursively(data.root.resolve("api.video-platform.example"))
        data.start()
        installSdk(AmaliaUtilKotlinModule {}, AmaliaNetworkModule {}, AmaliaDestinationPodcastDataModule {})
        val koin = AmaliaKoinContext.instance
        // Both factory arguments come from Koin, so installSdk must run first. "100" is the id
        // whose detail page is paged.
        val source = PodcastDetailPagePagingSource.Factory(koin.get(), koin.get()).createPagingSource("100")

        // A null key starts at the first page, and load size 20 matches the PagingConfig used
        // below. The cast fails the test if the result is not a Page.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page<Int, Component>
        assertEquals(1, first.nextKey)
        // Scrolled within the series page's first page (its header and first episodes): a refresh starts there again.
        assertEquals(0, source.getRefreshKey(PagingState(listOf(first), anchorPosition = 0, config = PagingConfig(20), leadingPlaceholderCount = 0)))
    }
}
