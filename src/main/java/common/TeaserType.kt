/*
 * Names each kind of teaser block that a section's JSON can carry. Moshi matches the "type" field
 * against each constant's @Json name. value repeats the same text so that code can compare it or
 * send it without reflection. The two strings must stay equal, or a parsed type would report a
 * different value.
 */
package common

import com.squareup.moshi.Json

/**
 * The kind of a section's teaser block, read from its "type" field; [value] is that field's text.
 */
enum class TeaserType(val value: String) {
    @Json(name = "uno") UNO("uno"),
    @Json(name = "duo") DUO("duo"),
    @Json(name = "compact") COMPACT("compact"),
    @Json(name = "dossier") DOSSIER("dossier"),
    /**
     * The constant's name has no underscore, unlike its siblings, but its JSON text and value are
     * "advertisementPack".
     */
    @Json(name = "advertisementPack") ADVERTISEMENTPACK("advertisementPack"),
    @Json(name = "worldPromotionBlock") WORLD_PROMOTION_BLOCK("worldPromotionBlock"),
    @Json(name = "podcastEmbed") PODCAST_EMBED("podcastEmbed"),
    @Json(name = "funPromotionBlock") FUN_PROMOTION_BLOCK("funPromotionBlock"),
    @Json(name = "audioBundle") AUDIO_BUNDLE("audioBundle"),
    @Json(name = "gamesTouchPoint") GAMES_TOUCH_POINT("gamesTouchPoint"),
    @Json(name = "weatherDetail") WEATHER_DETAIL("weatherDetail"),
    @Json(name = "weatherForecast") WEATHER_FORECAST("weatherForecast"),
    @Json(name = "promoBanner") PROMO_BANNER("promoBanner"),
    @Json(name = "dealsBanner") DEALS_BANNER("dealsBanner"),
    @Json(name = "breakingNews") BREAKING_NEWS("breakingNews"),
    @Json(name = "topList") TOP_LIST("topList"),
    @Json(name = "recap") RECAP("recap"),
    @Json(name = "carousel") CAROUSEL("carousel"),
    @Json(name = "videoCarousel") VIDEO_CAROUSEL("videoCarousel"),
    @Json(name = "localNews") LOCAL_NEWS("localNews"),
    @Json(name = "collections") COLLECTIONS("collections"),
    @Json(name = "scoreCards") SCORE_CARDS("scoreCards")
}
