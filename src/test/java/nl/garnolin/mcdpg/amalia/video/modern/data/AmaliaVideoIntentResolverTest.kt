/*
 * Checks AmaliaVideoIntentResolver turning a production id into a playable. An embed JSON under
 * the preview video host supplies the title, skin and streams, and the ads host's video.json
 * supplies the ad tag. Both environments are set to Acceptance, the setting that selects these
 * hosts. The adaptive stream is expected to win over the 720p progressive one. An empty ad URL is
 * expected to become a null ad tag. An id with no file is expected to yield a Failure whose error
 * message is Video not found.
 */
package nl.garnolin.mcdpg.amalia.video.modern.data

import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataModule
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.network.AmaliaEnvironment
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.modern.ad.AmaliaPlayerModernAdModule
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoSkinType
import nl.garnolin.mcdpg.amalia.sdk.closeAmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.installSdk
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.AmaliaVideoIntentResolver
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.AmaliaVideoIntentResult
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.MCDPGVideoIntent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class AmaliaVideoIntentResolverTest {
    @get:Rule val data = StandInServer()
    /**
     * Set in setUp after installSdk, since it is resolved from Koin.
     */
    private lateinit var resolver: AmaliaVideoIntentResolver

    @Before
    fun setUp() {
        // Two stream kinds are given so the choice shows: the expected playable uses the adaptive
        // URL, not the progressive one. The playerSkin value is expected back as the matching
        // AmaliaVideoSkinType constant.
        data.newFolder("api-preview.video-platform.example", "v1", "embed", "video").resolve("p1.json").writeText(
            """{"id":"p1","title":"Goal","durationMs":90000,"adsEnabled":true,"playerSkin":"ziggo","origin":"7sur7",
               "streams":[{"type":"progressive","quality":"720p","url":"https://cdn.example/p1.mp4"},
                          {"type":"adaptive","url":"https://cdn.example/p1.m3u8"}]}""",
        )
        // The ads answer is a single url field, and the second test overwrites this same file.
        data.newFolder("advertising-module-nonprod.api.content-cloud.example", "v1").resolve("video.json")
            .writeText("""{"url":"https://ads.example/tag/p1"}""")
        // The second test rewrites video.json after start() and expects its new content, so files
        // written after start are still read.
        data.start()
        installSdk(
            AmaliaUtilKotlinModule {},
            AmaliaNetworkModule {
                // Acceptance for the API is the setting under which the embed file on the preview
                // host is expected to be read.
                apiEnvironment = AmaliaEnvironment.Acceptance
                // Acceptance for ads is the setting under which the nonprod advertising host's
                // video.json is expected to be read.
                adsEnvironment = AmaliaEnvironment.Acceptance
            },
            AmaliaPersistenceModule {},
            AmaliaCommonDataModule {},
            AmaliaPlayerCommonModule {},
            AmaliaPlayerModernAdModule {},
            AmaliaVideoModernDataModule {},
        )
        // The type is taken from the lateinit field it is assigned to.
        resolver = AmaliaKoinContext.instance.get()
    }

    @After
    fun tearDown() {
        // setUp installs the SDK before every test, so it is closed after each one.
        closeAmaliaSdk()
    }

    @Test
    fun aProductionIdBecomesThePlayableOfItsEmbedWithItsAdTag() = runBlocking {
        // The cast fails the test with a ClassCastException if resolve returns a Failure instead.
        val playable = (resolver.resolve(MCDPGVideoIntent.ProductionIdIntent("p1")) as AmaliaVideoIntentResult.Success).playable

        assertEquals("Goal", playable.title)
        // The ad tag from video.json travels with the adaptive stream URL in
        // PlayableContent.Video.
        assertEquals(AmaliaVideoPlayable.PlayableContent.Video("https://cdn.example/p1.m3u8", "https://ads.example/tag/p1"), playable.playableContent)
        assertEquals(AmaliaVideoSkinType.ZIGGO, playable.skinType)
    }

    @Test
    fun anEmptyAdTagFromTheAdsServiceLeavesTheVideoWithoutAnAdTag() = runBlocking {
        // Rewritten after start(); the empty url must come through as a null ad tag, not an empty
        // string.
        data.root.resolve("advertising-module-nonprod.api.content-cloud.example/v1/video.json").writeText("""{"url":""}""")

        val playable = (resolver.resolve(MCDPGVideoIntent.ProductionIdIntent("p1")) as AmaliaVideoIntentResult.Success).playable

        assertEquals(AmaliaVideoPlayable.PlayableContent.Video("https://cdn.example/p1.m3u8", null), playable.playableContent)
    }

    @Test
    fun anUnknownProductionIsAVideoNotFoundFailure() = runBlocking {
        // No gone.json exists in the embed folder, and the resolver is expected to report that as
        // a Failure.
        val failure = resolver.resolve(MCDPGVideoIntent.ProductionIdIntent("gone")) as AmaliaVideoIntentResult.Failure

        assertEquals("Video not found", failure.error.message)
    }
}
