/*
 * Sealed base holding sixteen theme colors that DarkColors and LightColors fill and convert into a
 * j_2.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors

import androidx.compose.material3.j_2

import i1.d0_2

sealed class PodcastDestinationColors(
    val primary: d0_2,
    val background: d0_2,
    val surface: d0_2,
    val onSurface: d0_2,
    val surfaceVariant: d0_2,
    val onSurfaceVariant: d0_2,
    val divider: d0_2,
    val header: d0_2,
    val title: d0_2,
    val body: d0_2,
    val loadingSpinner: d0_2,
    val skeletonBackground: d0_2,
    val skeletonHighlight: d0_2,
    val mutedText: d0_2,
    val progressBar: d0_2,
    val playIconBackground: d0_2
) {
    /**
     * Subclasses pass primary through onSurfaceVariant, six colors, to k_2; the rest stay only on
     * this object.
     */
    abstract fun toColorScheme(): j_2
}
