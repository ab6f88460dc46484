/*
 * Exposes the current embed theme to composables through a static composition local.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewThemeProvider

public val LocalArticleAudioEmbedTheme: ProvidableCompositionLocal<ArticleAudioEmbedTheme> = staticCompositionLocalOf {
    // Without a provider, readers get the light preview theme rather than an error.
    PreviewThemeProvider.create()
}
