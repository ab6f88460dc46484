/*
 * Wraps composable content in a default MaterialTheme and exposes the article audio embed theme
 * and string provider as composition locals, so any descendant can read them without being passed
 * them as parameters.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider

@Composable
internal fun Theme(theme: ArticleAudioEmbedTheme, stringProvider: StringProvider, content: @Composable () -> Unit) {
    MaterialTheme {
        CompositionLocalProvider(
            LocalArticleAudioEmbedTheme provides theme,
            LocalStringProvider provides stringProvider,
        ) { content() }
    }
}
