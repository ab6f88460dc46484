/*
 * Checks the bookmark provider from save to removal. Episode JSON is written into the
 * StandInServer root before start(), and addId is then expected to list that episode's title in
 * bookmarksFlow. isSaved is expected to report the episode, and remove to empty the list. The
 * MCDPGPlatformMessageHandler given to AmaliaMessagingModule records every platform message. The
 * recorded messages must be exactly one AddSuccess followed by one RemoveSuccess. loadBookmarks is
 * called once, before any add.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark

import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.messaging.AmaliaMessagingModule
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmarkListState
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import nl.garnolin.mcdpg.amalia.sdk.closeAmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.installSdk
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class PodcastBookmarkTest {
    @get:Rule val data = StandInServer()
    private val messages = mutableListOf<MCDPGPlatformMessage>()

    @After
    fun tearDown() {
        closeAmaliaSdk()
    }

    @Test
    fun anEpisodeSavedForLaterIsListedUntilRemoved() = runBlocking {
        // Folders follow host then path, and the file name is the episode id 4711 that addId
        // receives below.
        data.root.resolve("api.video-platform.example/v3/podcast/podcast_episodes").apply { mkdirs() }
            .resolve("4711.json")
            .writeText("""{"podcastEpisode":{"id":"4711","title":"Het weer","durationMs":60000,"season":2,"episode":3}}""")
        // start() comes after the file is written and before the SDK is installed.
        data.start()
        installSdk(
            AmaliaUtilKotlinModule {},
            AmaliaNetworkModule {},
            AmaliaTrackingModule {},
            AmaliaMessagingModule(
                object : MCDPGPlatformMessageHandler {
                    override fun onMessage(message: MCDPGPlatformMessage) {
                        messages += message
                    }
                },
            ) {},
            AmaliaPodcastDataModule {},
            AmaliaPodcastBookmarkModule {},
        )
        // The provider instance resolves from the installed SDK, so it is read only after
        // installSdk.
        val provider = MCDPGPodcastBookmarkProvider.instance
        provider.loadBookmarks()

        assertTrue(provider.addId("4711"))
        // single() also fails the test unless the list holds exactly one bookmark.
        val saved = (provider.bookmarksFlow.value as MCDPGPodcastBookmarkListState.Success).value.single()
        assertEquals("4711" to "Het weer", saved.mcId to saved.title)
        assertEquals(true, provider.isSaved("4711"))

        // remove returns true, and the flow then holds a Success with an empty list rather than
        // any other state.
        assertTrue(provider.remove("4711"))
        assertEquals(MCDPGPodcastBookmarkListState.Success(emptyList()), provider.bookmarksFlow.value)
        assertEquals(
            listOf(MCDPGPlatformMessage.PodcastBookmark.AddSuccess, MCDPGPlatformMessage.PodcastBookmark.RemoveSuccess),
            messages,
        )

        // Saving an episode again keeps one entry for it.
        assertTrue(provider.addId("4711") && provider.addId("4711"))
        // Two adds of the same id, both returning true, still leave a list of size one.
        assertEquals(1, (provider.bookmarksFlow.value as MCDPGPodcastBookmarkListState.Success).value.size)
    }
}
