/*
 * Holds the display data of an audio bundle article and gives its length in whole minutes.
 */
package app.article

import kotlin.math.max
import kotlin.math.round

data class AudioBundleArticle (
    val title: String,
    val articleId: String,
    val imageUrl: String?,
    val isPremium: Boolean,
    val label: String?,
    private val durationInMs: Int
) {
    /**
     * Rounds to the nearest minute, with a floor of 1: 90000 ms gives 2, and 20000 ms gives 1.
     */
    val durationMinutes: Int
        get() = max(1, round(durationInMs / 60000.0f).toInt())
}
