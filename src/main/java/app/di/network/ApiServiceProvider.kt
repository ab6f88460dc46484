/*
 * Builds one Retrofit client interface per backend service through RetrofitFactory. Each method
 * picks three things: the config (DefaultConfig with the mobile API URL, or CustomUrlConfig for
 * the config service), a timeout in milliseconds, and whether buildSharedRetrofit or buildRetrofit
 * makes the Retrofit instance. Every call creates a new config object and asks the factory for a
 * new client proxy, and this object keeps no state of its own. What buildSharedRetrofit shares is
 * decided inside RetrofitFactory, so moving a service between the two paths can change more than
 * its timeout.
 */
package app.di.network

import api.MenuApi
import api.NavigationApi
import api.PollApi
import api.RecommendationApiService
import api.RegionApi
import api.RetrofitFactory
import api.SectionApi
import api.SuperMenuApi
import api.SubscriptionApi
import api.TeaserApi
import api.TrafficApi
import api.WeatherApi
import app.article2.ArticleApi
import app.article2.CommentsApi
import app.evnotix.EvnoTixApi
import app.ixrerix.IxreRixApi
import app.push.tagpush.PushChannelsApi
import app.push.tagpush2.TagPushApi
import app.remote.ConfigApi
import app.settings.SettingsApi
import app.settings.dynamic.ZalbeNorApi
import app.theme.ThemingApi
import feed.FeedApi
import network.SectionService
import readlater.articles.ReadLaterApi
import search.SearchApi
import wl.SelriTiaNetworkService

object ApiServiceProvider {

    /**
     * Used only by createConfigApi; every other method here goes through DefaultConfig and its
     * mobile API base URL.
     */
    private const val CONFIG_BASE_URL = "https://config.service.example/config/app/prod/"

    // ── Default-config services ──────────────────────────────────────────────

    fun createMobileApi(): CommentsApi =
        RetrofitFactory.buildSharedRetrofit(ApiConfig.DefaultConfig()).create(CommentsApi::class.java)

    /**
     * Like all methods in this first group, this uses DefaultConfig with no argument, so the
     * timeout is DEFAULT_TIMEOUT_MS (1000 ms, one second), and it goes through
     * buildSharedRetrofit.
     */
    fun createFeedApi(): FeedApi =
        RetrofitFactory.buildSharedRetrofit(ApiConfig.DefaultConfig()).create(FeedApi::class.java)

    fun createMenuApi(): MenuApi =
        RetrofitFactory.buildSharedRetrofit(ApiConfig.DefaultConfig()).create(MenuApi::class.java)

    fun createTeaserApi(): TeaserApi =
        RetrofitFactory.buildSharedRetrofit(ApiConfig.DefaultConfig()).create(TeaserApi::class.java)

    fun createEvnoTixApi(): EvnoTixApi =
        RetrofitFactory.buildSharedRetrofit(ApiConfig.DefaultConfig()).create(EvnoTixApi::class.java)

    fun createRecommendationApiService(): RecommendationApiService =
        RetrofitFactory.buildSharedRetrofit(ApiConfig.DefaultConfig()).create(RecommendationApiService::class.java)

    // ── Remaining services ───────────────────────────────────────────────────

    fun createConfigApi(): ConfigApi =
        RetrofitFactory.buildRetrofit(ApiConfig.CustomUrlConfig(CONFIG_BASE_URL)).create(ConfigApi::class.java)

    /**
     * timeoutMs is passed straight into DefaultConfig, so 10_000L is ten seconds; this client is
     * built through buildRetrofit rather than the shared path.
     */
    fun createReadLaterApi(): ReadLaterApi =
        RetrofitFactory.buildRetrofit(ApiConfig.DefaultConfig(timeoutMs = 10_000L)).create(ReadLaterApi::class.java)

    /**
     * 5_000L gives five seconds, on the shared path, unlike the plain-path weather client below
     * with the same timeout.
     */
    fun createArticleApi(): ArticleApi =
        RetrofitFactory.buildSharedRetrofit(ApiConfig.DefaultConfig(timeoutMs = 5_000L)).create(ArticleApi::class.java)

    fun createApiClient(): IxreRixApi =
        RetrofitFactory.buildRetrofit(ApiConfig.DefaultConfig(timeoutMs = 10_000L)).create(IxreRixApi::class.java)

    fun createPushChannelsApi(): PushChannelsApi =
        RetrofitFactory.buildRetrofit(ApiConfig.DefaultConfig(timeoutMs = 10_000L)).create(PushChannelsApi::class.java)

    /**
     * Same ten-second timeout as createPushChannelsApi, but built through buildSharedRetrofit
     * instead of buildRetrofit.
     */
    fun createTagPushApi(): TagPushApi =
        RetrofitFactory.buildSharedRetrofit(ApiConfig.DefaultConfig(timeoutMs = 10_000L)).create(TagPushApi::class.java)

    /**
     * Five seconds through buildRetrofit; the timeout and the factory path are set independently
     * for each service.
     */
    fun createWeatherApi(): WeatherApi =
        RetrofitFactory.buildRetrofit(ApiConfig.DefaultConfig(timeoutMs = 5_000L)).create(WeatherApi::class.java)

    fun createSectionApi(): SectionApi =
        RetrofitFactory.buildSharedRetrofit(ApiConfig.DefaultConfig()).create(SectionApi::class.java)

    /**
     * The region and super-menu clients keep the one-second default timeout but use buildRetrofit,
     * unlike the section client above.
     */
    fun createRegionApi(): RegionApi =
        RetrofitFactory.buildRetrofit(ApiConfig.DefaultConfig()).create(RegionApi::class.java)

    fun createSuperMenuApi(): SuperMenuApi =
        RetrofitFactory.buildRetrofit(ApiConfig.DefaultConfig()).create(SuperMenuApi::class.java)

    fun createSearchApi(): SearchApi =
        RetrofitFactory.buildRetrofit(ApiConfig.DefaultConfig(timeoutMs = 10_000L)).create(SearchApi::class.java)

    /**
     * Ten seconds on the shared path, the same settings as the traffic client that follows.
     */
    fun createSectionService(): SectionService =
        RetrofitFactory.buildSharedRetrofit(ApiConfig.DefaultConfig(timeoutMs = 10_000L)).create(SectionService::class.java)

    fun createTrafficApi(): TrafficApi =
        RetrofitFactory.buildSharedRetrofit(ApiConfig.DefaultConfig(timeoutMs = 10_000L)).create(TrafficApi::class.java)

    fun createThemingApi(): ThemingApi =
        RetrofitFactory.buildRetrofit(ApiConfig.DefaultConfig(timeoutMs = 10_000L)).create(ThemingApi::class.java)

    fun createSubscriptionApi(): SubscriptionApi =
        RetrofitFactory.buildSharedRetrofit(ApiConfig.DefaultConfig()).create(SubscriptionApi::class.java)

    fun createSettingsApi(): SettingsApi =
        RetrofitFactory.buildRetrofit(ApiConfig.DefaultConfig(timeoutMs = 10_000L)).create(SettingsApi::class.java)

    fun createZalbeNorApi(): ZalbeNorApi =
        RetrofitFactory.buildRetrofit(ApiConfig.DefaultConfig(timeoutMs = 10_000L)).create(ZalbeNorApi::class.java)

    /**
     * Default one-second timeout on the shared path, the same settings as the live-blog client
     * below.
     */
    fun createNavigationApi(): NavigationApi =
        RetrofitFactory.buildSharedRetrofit(ApiConfig.DefaultConfig()).create(NavigationApi::class.java)

    /** The live blog's moments and the check for newer ones (SelriTiaPollingModule). */
    fun createSelriTiaPollingApi(): SelriTiaNetworkService =
        RetrofitFactory.buildSharedRetrofit(ApiConfig.DefaultConfig()).create(SelriTiaNetworkService::class.java)

    // ── Poll votes ───────────────────────────────────────────────────────────

    fun createVoteApi(voteUrl: String): PollApi =
        RetrofitFactory.buildSharedRetrofit(ApiConfig.DefaultConfig()).create(PollApi::class.java)
}
