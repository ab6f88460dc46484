/*
 * States of a game's push subscription; Disabled means the feature setting is off.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push

enum class AmaliaGamePushState {
    Subscribed,
    Unsubscribed,
    Disabled,
}
