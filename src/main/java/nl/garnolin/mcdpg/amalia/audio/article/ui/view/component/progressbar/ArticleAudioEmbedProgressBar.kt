/*
 * Fills a bar of whatever size the caller gives with one drawable repeated side by side, tinted in
 * the theme's progress colour. Each copy is scaled to the bar's full height, keeping its aspect
 * ratio, so its width follows from that height. A lazy row lays the copies out, and only those
 * that fit are composed.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.progressbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.audio.article.ui.R
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.LocalArticleAudioEmbedTheme

@Composable
internal fun ArticleAudioEmbedProgressBar(
    @DrawableRes segmentRes: Int,
    modifier: Modifier = Modifier
) {
    val theme = LocalArticleAudioEmbedTheme.current

    // Repeats the segment endlessly; the row itself is not scrollable by the user
    LazyRow(modifier = modifier, userScrollEnabled = false) {
        // Only visible items are composed, so this huge count costs no more than the copies that
        // fill the width.
        items(Int.MAX_VALUE) {
            // No content description, so accessibility services skip the purely decorative
            // segments.
            Image(
                painter = painterResource(segmentRes),
                contentDescription = null,
                modifier = Modifier.fillMaxHeight(),
                alignment = Alignment.Center,
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(color = theme.colors.progress)
            )
        }
    }
}

/**
 * Gives the bar a fixed 270 by 10 dp size and, unlike the other previews, no PreviewRoot wrapper.
 */
@Composable
internal fun PreviewArticleAudioEmbedProgressBar() {
    ArticleAudioEmbedProgressBar(
        R.drawable.mcdpg_ic_article_audio_progress_wave,
        modifier = Modifier
            .width(270.dp)
            .height(10.dp)
    )
}
