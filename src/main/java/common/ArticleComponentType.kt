/*
 * Maps each "componentType" text in article JSON to a constant through Moshi's @Json names. The
 * value property reads that annotation back by reflection on the constant's own field, so the
 * annotation is the only place the text is kept. A constant added without @Json makes value throw
 * on the !! when it is read.
 */
package common

import com.squareup.moshi.Json

/**
 * The kind of an article component, read from its "componentType" field.
 */
enum class ArticleComponentType {
    @Json(name = "intro") INTRO,
    @Json(name = "paragraph") PARAGRAPH,
    @Json(name = "title") TITLE,
    /**
     * value here gives "subHeader", the annotation's text, not the constant's name SUB_HEADER.
     */
    @Json(name = "subHeader") SUB_HEADER,
    @Json(name = "quote") QUOTE,
    @Json(name = "picture") PICTURE,
    @Json(name = "snippet") SNIPPET,
    @Json(name = "question") QUESTION,
    @Json(name = "answer") ANSWER,
    @Json(name = "publishInfo") PUBLISH_INFO,
    @Json(name = "shareButtons") SHARE_BUTTONS,
    @Json(name = "tts") TTS,
    @Json(name = "podcast") PODCAST,
    @Json(name = "podcastPlaylist") PODCAST_PLAYLIST,
    @Json(name = "tweet") TWEET,
    @Json(name = "twitterTimeline") TWITTER_TIMELINE,
    @Json(name = "liveBlog") LIVE_BLOG,
    /**
     * The JSON text uses the lower-case "feed" and no underscore, so it cannot be derived from the
     * constant's name.
     */
    @Json(name = "livefeedMatchSummary") LIVEFEED_MATCHSUMMARY,
    @Json(name = "ad") AD,
    @Json(name = "authorInfo") AUTHOR_INFO,
    @Json(name = "inlineArticle") INLINE_ARTICLE,
    @Json(name = "tableOfContents") TABLE_OF_CONTENTS,
    @Json(name = "video") VIDEO,
    @Json(name = "videoProduction") VIDEO_PRODUCTION,
    @Json(name = "poll") POLL,
    @Json(name = "notificationSuggestion") NOTIFICATION_SUGGESTION,
    @Json(name = "unknown") UNKNOWN;

    /** The type's name in the article's JSON (its "componentType"), as lists key their rows by. */
    val value: String
        get() = ArticleComponentType::class.java.getField(name).getAnnotation(Json::class.java)!!.name
}
