/*
 * Fixed sample data for previews: an audio item with empty strings and a 100-second length, plus a
 * paused ready state.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.AmaliaArticleAudioItem
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGArticleAudioPlaybackState
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGArticleAudioState
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal object ArticleAudioMockData {

    val item: AmaliaArticleAudioItem =
        AmaliaArticleAudioItem(
            "",
            "",
            100.toDuration(DurationUnit.SECONDS).inWholeMilliseconds,
        )

    val stateSuccess = MCDPGArticleAudioState.Ready(10_000, MCDPGArticleAudioPlaybackState.Paused)
}
