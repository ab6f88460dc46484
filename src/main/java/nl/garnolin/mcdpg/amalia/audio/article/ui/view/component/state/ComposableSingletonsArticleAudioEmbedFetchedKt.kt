/*
 * Keeps one composable lambda that draws ArticleAudioEmbedFetched with
 * ArticleAudioMockData.stateSuccess and two empty callbacks, so the embed shows fixed data and
 * ignores input; it is built at object initialisation and returned by its getter.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.ArticleAudioMockData

internal object ComposableSingletonsArticleAudioEmbedFetchedKt {
    @JvmField
    var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -936686687,
        false,
        @Composable {
            ArticleAudioEmbedFetched(ArticleAudioMockData.stateSuccess, {}, {})
        }
    ) as Function2<Composer, Int, Unit>

    fun `getLambda_1$mcdpg_amalia_audio_article_ui_release`(): Function2<Composer, Int, Unit> {
        return lambda_1
    }
}
