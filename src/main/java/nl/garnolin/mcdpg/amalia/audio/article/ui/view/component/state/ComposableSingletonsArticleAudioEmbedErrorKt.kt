/*
 * Holds two composable lambdas, each built once when the object is first initialised and kept in a
 * field. One draws the retry button content; the other draws ArticleAudioEmbedError with an empty
 * callback. The getters return whatever each field currently holds, so callers reuse that instance
 * instead of creating a lambda on every composition.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton.ControlButtonRetryContent

internal object ComposableSingletonsArticleAudioEmbedErrorKt {
    @JvmField
    var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -992731658,
        false,
        @Composable {
            ControlButtonRetryContent()
        }
    ) as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        581622401,
        false,
        @Composable {
            ArticleAudioEmbedError({})
        }
    ) as Function2<Composer, Int, Unit>

    fun `getLambda_1$mcdpg_amalia_audio_article_ui_release`(): Function2<Composer, Int, Unit> {
        return lambda_1
    }

    fun `getLambda_2$mcdpg_amalia_audio_article_ui_release`(): Function2<Composer, Int, Unit> {
        return lambda_2
    }
}
