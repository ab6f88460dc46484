package nl.garnolin.mcdpg.amalia.destination.games.player

import android.content.Context
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.MCDPGGameDestinationPlayerThemesData
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * The player's theme, and the host's feedback screen that the toolbar's feedback icon opens (no
 * icon without one).
 */
public data class AmaliaDestinationGamesPlayerSettings internal constructor(
    val themeData: MCDPGGameDestinationPlayerThemesData,
    val feedbackLauncher: FeedbackLauncher?,
) : AmaliaModuleSettings {

    public fun interface FeedbackLauncher {
        public fun launchFeedback(context: Context)
    }

    @AmaliaModuleDsl
    public class Builder(private val themeData: MCDPGGameDestinationPlayerThemesData) {
        public var feedbackLauncher: FeedbackLauncher? = null

        public fun build(): AmaliaDestinationGamesPlayerSettings =
            AmaliaDestinationGamesPlayerSettings(
                themeData = themeData,
                feedbackLauncher = feedbackLauncher,
            )
    }
}
