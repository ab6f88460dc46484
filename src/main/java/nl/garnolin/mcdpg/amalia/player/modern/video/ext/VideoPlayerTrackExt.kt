/*
 * Flattens Tracks into a single list by calling transform once for each track index in each group,
 * following group order.
 */
package nl.garnolin.mcdpg.amalia.player.modern.video.ext

import androidx.media3.common.Tracks

fun <T> Tracks.map(transform: (index: Int, trackGroup: Tracks.Group) -> T): List<T> {
    val result = mutableListOf<T>()

    groups.forEach { trackGroup: Tracks.Group ->
        for (i in 0 until trackGroup.length) {
            result.add(transform(i, trackGroup))
        }
    }

    return result
}
