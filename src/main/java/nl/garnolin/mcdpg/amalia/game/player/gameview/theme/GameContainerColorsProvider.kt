/*
 * Returns a new dark or light color set chosen by the flag.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

internal object GameContainerColorsProvider {
    fun create(isDarkTheme: Boolean): GameContainerColors =
        if (isDarkTheme) DarkColors() else LightColors()
}
