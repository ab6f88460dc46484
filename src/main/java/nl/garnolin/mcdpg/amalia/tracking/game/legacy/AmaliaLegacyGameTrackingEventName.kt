/*
 * Lists legacy game events with the same constants and eventName strings as the destination player
 * enum, but as a separate type.
 */
package nl.garnolin.mcdpg.amalia.tracking.game.legacy

enum class AmaliaLegacyGameTrackingEventName(val eventName: String) {
    GamePlay("game_play"),
    GameStarted("game_started"),
    GameHeartbeat("game_heartbeat"),
    GameStop("game_stop"),
    GameEnded("game_ended"),
    GameShare("game_share"),
    GameAdStarted("game_ad_started"),
    GameAdEnded("game_ad_ended"),
}
