/*
 * Holds three composable lambdas built when the object is first initialised and returned by their
 * getters. The first draws the loading content of a control button. The second lays out a row's
 * children around it: an icon, a progress bar line and the button, which uses the first lambda as
 * its content. The third draws ArticleAudioEmbedLoading as a whole.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.state

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.HeadphoneIcon
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton.ControlButton
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton.ControlButtonLoadingContent
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.progressbar.ArticleAudioEmbedProgressBarLine

internal object ComposableSingletonsArticleAudioEmbedLoadingKt {
    @JvmField
    var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -953441800,
        false,
        @Composable {
            ControlButtonLoadingContent()
        }
    ) as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        715434325,
        false,
        @Composable { rowScope: RowScope ->
            with(rowScope) {
                HeadphoneIcon()
                Spacer(Modifier.width(15.dp))
                // With weight 1 and no other weighted child, the bar takes all the width left
                // after the icon, both 15 dp spacers and the button, while its height stays fixed
                // at 6 dp.
                ArticleAudioEmbedProgressBarLine(Modifier.weight(1.0f).height(6.dp))
                Spacer(Modifier.width(15.dp))
                // The button gets an empty click handler, so it does nothing when tapped. Its
                // content is read from lambda_1 when the row is composed, and lambda_1 is declared
                // above, so it is already set by then.
                ControlButton({}, lambda_1)
            }
        }
    ) as Function3<RowScope, Composer, Int, Unit>

    @JvmField
    var lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
        81660161,
        false,
        @Composable {
            ArticleAudioEmbedLoading()
        }
    ) as Function2<Composer, Int, Unit>

    fun `getLambda_1$mcdpg_amalia_audio_article_ui_release`(): Function2<Composer, Int, Unit> {
        return lambda_1
    }

    fun `getLambda_2$mcdpg_amalia_audio_article_ui_release`(): Function3<RowScope, Composer, Int, Unit> {
        return lambda_2
    }

    fun `getLambda_3$mcdpg_amalia_audio_article_ui_release`(): Function2<Composer, Int, Unit> {
        return lambda_3
    }
}
