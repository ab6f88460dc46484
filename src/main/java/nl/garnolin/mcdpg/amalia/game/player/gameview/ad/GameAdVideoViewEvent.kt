/*
 * States the ad video view reports; GameAd maps each to a GameAdEvent.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

enum class GameAdVideoViewEvent {
    Ready,
    Completed,
    Error,
    Loading
}
