/*
 * Content kinds a resolve request names; fetch sends them by name.
 */
package com.pellatix.temptationsdk.data.model

enum class ContentType {
    ARTICLE,
    SECTION,
    VIDEO,
    PODCAST_EPISODE,
    GAME_PUBLICATION,
}
