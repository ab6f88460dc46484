/*
 * Ad kinds, each paired with a fixed lowercase string value.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

enum class GameAdType(val value: String) {
    Rewarded("reward"),
    Preroll("preroll"),
}
