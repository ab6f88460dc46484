/*
 * Declares two toolbar variants; Default has ordinal 0, Floating ordinal 1.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

enum class ToolbarType {
    Default,

    Floating
}
