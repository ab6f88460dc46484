/*
 * Names every game, share and ad event a tracker can report.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.tracking

enum class AmaliaGamePlayerTrackingEvent {
    GamePlayInitiated, GameStarted, GameHeartbeat, GameEnded, GameShare, GameAdStarted, GameAdEnded
}
