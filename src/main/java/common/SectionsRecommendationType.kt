package common

import com.squareup.moshi.Json

/**
 * The kind of a section recommendation.
 */
enum class SectionsRecommendationType {
    @Json(name = "articles") ARTICLES
}
