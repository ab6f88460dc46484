/*
 * Lists the destination player game events, and each constant carries its snake_case wire string
 * in eventName.
 */
package nl.garnolin.mcdpg.amalia.tracking.game.destination

enum class AmaliaGameDestinationPlayerTrackingEventName(val eventName: String) {
    GamePlay("game_play"),
    GameStarted("game_started"),
    GameHeartbeat("game_heartbeat"),
    GameStop("game_stop"),
    GameEnded("game_ended"),
    GameShare("game_share"),
    GameAdStarted("game_ad_started"),
    GameAdEnded("game_ad_ended"),
}
