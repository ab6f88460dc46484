/*
 * Supplies the wave drawable as the repeated segment of the shared progress bar and passes the
 * caller's modifier through, so the caller decides size and placement.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.progressbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.audio.article.ui.R
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewRoot

@Composable
internal fun ArticleAudioEmbedProgressBarWave(modifier: Modifier = Modifier) {
    ArticleAudioEmbedProgressBar(R.drawable.mcdpg_ic_article_audio_progress_wave, modifier = modifier)
}

@Composable
internal fun PreviewArticleAudioEmbedProgressBarWave() {
    PreviewRoot {
        ArticleAudioEmbedProgressBarWave()
    }
}
