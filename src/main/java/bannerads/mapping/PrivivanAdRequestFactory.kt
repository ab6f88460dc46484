/*
 * Builds an ArticleDetailResult.AdRequest from a ConfigServiceAdConfig.Privivan by copying scalar
 * settings straight across and handing each nested config section to its own builder, five in all.
 * Targeting is merged from three sources, while the caller's consents and user IDs go into the
 * request as given. The factory keeps no state between calls, so one instance can serve any number
 * of requests.
 */
package bannerads.mapping

import banner.common.Size2
import banner.common.filterNonNullValues
import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig
import ja.ConfigServiceAdPerformanceBuilder
import ja.ConfigServiceAdTypeBuilder
import ja.ConfigServiceAdUxBuilder
import ja.ConfigServiceHeaderBiddingBuilder
import ja.ConfigServiceNativeAdConfigBuilder
import za.ArticleDetailResult

/**
 * Each builder defaults to a fresh instance, so a caller may pass a replacement for any one
 * section without supplying the others.
 */
class PrivivanAdRequestFactory(
    private val configServiceAdUxBuilder: ConfigServiceAdUxBuilder = ConfigServiceAdUxBuilder(),
    private val configServiceAdPerformanceBuilder: ConfigServiceAdPerformanceBuilder = ConfigServiceAdPerformanceBuilder(),
    private val configServiceAdTypeBuilder: ConfigServiceAdTypeBuilder = ConfigServiceAdTypeBuilder(),
    private val configServiceHeaderBiddingBuilder: ConfigServiceHeaderBiddingBuilder = ConfigServiceHeaderBiddingBuilder(),
    private val configServiceNativeAdConfigBuilder: ConfigServiceNativeAdConfigBuilder = ConfigServiceNativeAdConfigBuilder(),
) : AdRequestFactory<ConfigServiceAdConfig.Privivan> {

    /**
     * Targeting precedence runs r(), then clientTargeting, then s(): if all three hold key "pos"
     * as "1", "2" and "3", the request gets "3", so an entry in s() is never overridden by the
     * client.
     */
    override fun createRequest(
        staticConfig: ConfigServiceAdConfig.Privivan,
        consents: Consents?,
        clientTargeting: Map<String, String>,
        userIds: Map<String, String>,
    ): ArticleDetailResult.AdRequest {
        // Later maps override keys of earlier ones.
        val remoteTargeting =
            staticConfig.r().toMutableMap().also { it.putAll(clientTargeting) }.also { it.putAll(staticConfig.s()) }.filterNonNullValues()

        return ArticleDetailResult.AdRequest(
            refreshInterval = staticConfig.k()?.toInt(),
            isRefreshEnabled = staticConfig.q(),
            enableTest = staticConfig.i(),
            sizes = staticConfig.p().map { Size2(it.b().toInt(), it.a().toInt()) },
            targeting = remoteTargeting,
            videoPlaceholders = staticConfig.t(),
            imagePlaceholders = staticConfig.u(),
            placeholderUrls = staticConfig.f(),
            consents = consents,
            nativeAdConfig = configServiceNativeAdConfigBuilder.build(staticConfig.l()),
            universalAdId = userIds,
            timeDelayedRefreshNotifications = staticConfig.n(),
            externalUserIds = staticConfig.g(),
            ux = configServiceAdUxBuilder.build(staticConfig.v()),
            performance = configServiceAdPerformanceBuilder.build(staticConfig.m()),
            type = configServiceAdTypeBuilder.build(staticConfig.e()),
            headerBidding = configServiceHeaderBiddingBuilder.build(staticConfig.h()),
        )
    }
}
