package nl.garnolin.mcdpg.amalia.destination.games.theme.data

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes

/**
 * Gives the destination's [ThemeData] for light or dark mode, each built once from the host
 * app's themes.
 */
public class ThemeDataProvider internal constructor(
    private val themeDataFactory: ThemeDataFactory,
    private val themes: MCDPGGamesDestinationThemes,
) {
    private val light by lazy { create(MCDPGGamesDestinationThemes.ThemeType.Light) }
    private val dark by lazy { create(MCDPGGamesDestinationThemes.ThemeType.Dark) }

    internal fun getThemeData(isDark: Boolean): ThemeData = if (isDark) dark else light

    private fun create(themeType: MCDPGGamesDestinationThemes.ThemeType): ThemeData =
        themeDataFactory.create(themeType, themes.get(themeType))
}
