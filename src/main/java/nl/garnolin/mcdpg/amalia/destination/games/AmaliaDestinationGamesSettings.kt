package nl.garnolin.mcdpg.amalia.destination.games

import android.content.Context
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Settings of the games destination.
 *
 * @property themes the host app's light and dark themes of the destination.
 * @property urlLauncher opens a news item's URL; without it the home screen shows no news.
 * @property feedbackLauncher opens the host app's feedback form; without it no feedback button shows.
 */
public class AmaliaDestinationGamesSettings(
    public val themes: MCDPGGamesDestinationThemes,
    public val urlLauncher: MCDPGGamesDestinationUrlLauncher?,
    public val feedbackLauncher: MCDPGGamesDestinationFeedbackLauncher?,
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder(private val themes: MCDPGGamesDestinationThemes) {
        private var urlLauncher: MCDPGGamesDestinationUrlLauncher? = null
        private var feedbackLauncher: MCDPGGamesDestinationFeedbackLauncher? = null

        public fun setUrlLauncher(launcher: MCDPGGamesDestinationUrlLauncher) {
            urlLauncher = launcher
        }

        public fun setFeedbackLauncher(launcher: MCDPGGamesDestinationFeedbackLauncher) {
            feedbackLauncher = launcher
        }

        public fun build(): AmaliaDestinationGamesSettings =
            AmaliaDestinationGamesSettings(themes, urlLauncher, feedbackLauncher)
    }
}

/**
 * Opens a URL that the games destination links to, in the host app.
 */
public fun interface MCDPGGamesDestinationUrlLauncher {
    public fun onOpenUrl(context: Context, url: String)
}

/**
 * Opens the host app's feedback form about the games destination.
 */
public fun interface MCDPGGamesDestinationFeedbackLauncher {
    public fun launchFeedback(context: Context)
}
