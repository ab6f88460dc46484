/*
 * Keeps one composable lambda that takes an AnimatedContentScope and a Boolean and draws the
 * playing or the paused control-button content. Its parameters fit the content block of
 * AnimatedContent over a Boolean target state, so it can be passed there to swap the button's
 * content when playback starts or stops.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.state

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton.ControlButtonPausedContent
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton.ControlButtonPlayingContent

internal object ComposableSingletonsArticleAudioEmbedReadyKt {
    @JvmField
    var lambda_1: Function4<AnimatedContentScope, Boolean, Composer, Int, Unit> = composableLambdaInstance(
        842407077,
        false,
        @Composable { _: AnimatedContentScope, isPlaying: Boolean ->
            when (isPlaying) {
                // The animation scope is ignored, so only isPlaying picks the content: true gives
                // the playing content, false the paused one.
                true -> ControlButtonPlayingContent()
                false -> ControlButtonPausedContent()
            }
        }
    ) as Function4<AnimatedContentScope, Boolean, Composer, Int, Unit>

    fun `getLambda_1$mcdpg_amalia_audio_article_ui_release`(): Function4<AnimatedContentScope, Boolean, Composer, Int, Unit> {
        return lambda_1
    }
}
