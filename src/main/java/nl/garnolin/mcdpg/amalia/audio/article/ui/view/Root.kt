/*
 * Wraps the audio embed in its theme and renders it. The string provider and UI settings come from
 * the Koin container. The settings' color, on-color and font become Compose types, which join the
 * system dark-mode flag to build the theme for ArticleAudioEmbed.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.article.ui.AmaliaAudioArticleUiSettings
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.Theme
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.provider.ArticleAudioEmbedThemeProvider
import nl.garnolin.mcdpg.amalia.common.compose.color.toComposeColor
import nl.garnolin.mcdpg.amalia.common.compose.font.toFontFamily
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

@Composable
fun Root(metadata: MCDPGArticleAudioMetadata) {
    // Both lookups resolve through AmaliaKoinContext, so its Koin instance must be set up before
    // this composable first runs.
    val stringProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<StringProvider>()
    val settings = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AmaliaAudioArticleUiSettings>()
    val color = settings.color.toComposeColor()
    val onColor = settings.onColor.toComposeColor()
    val fontFamily = settings.font.toFontFamily()
    // Read during composition, so a change of system dark mode recomposes and rebuilds the theme.
    val isDarkTheme = isSystemInDarkTheme()
    Theme(
        ArticleAudioEmbedThemeProvider.create(
            isDarkTheme,
            color,
            onColor,
            fontFamily
        ),
        stringProvider
    ) {
        ArticleAudioEmbed(metadata)
    }
}
