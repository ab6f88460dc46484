package nl.garnolin.mcdpg.amalia.destination.games.player

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationFeedbackLauncher
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.MCDPGGameDestinationPlayerThemesData
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * The player's theme, and the host's feedback screen that the toolbar's feedback icon opens (no
 * icon without one), the same launcher as the games destination's.
 */
public data class AmaliaDestinationGamesPlayerSettings internal constructor(
    val themeData: MCDPGGameDestinationPlayerThemesData,
    val feedbackLauncher: MCDPGGamesDestinationFeedbackLauncher?,
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder(private val themeData: MCDPGGameDestinationPlayerThemesData) {
        public var feedbackLauncher: MCDPGGamesDestinationFeedbackLauncher? = null

        public fun build(): AmaliaDestinationGamesPlayerSettings =
            AmaliaDestinationGamesPlayerSettings(
                themeData = themeData,
                feedbackLauncher = feedbackLauncher,
            )
    }
}
