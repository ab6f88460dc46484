/*
 * Embeds a media3 SubtitleView in Compose to draw the given cues, padded 16 dp above the bottom
 * edge.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.view.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.text.Cue
import androidx.media3.ui.SubtitleView

/**
 * This is a view with minimal interaction to render the video subtitles.
 */
@Composable
public fun VideoSubtitles(
    cues: List<Cue>,
    modifier: Modifier = Modifier,
) {
    val subtitlesModifier = modifier.padding(bottom = 16.dp)
    // The factory runs only when the view is created, so the system caption style and text size
    // are applied once, while update sends each new cues list to the view on recomposition.
    AndroidView(
        factory = {
            SubtitleView(it).apply {
                setUserDefaultStyle()
                setUserDefaultTextSize()
            }
        },
        modifier = subtitlesModifier,
        update = { view -> view.setCues(cues) },
    )
}
