package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push

/**
 * A push subscription change was asked for while the host switched game push subscriptions off.
 */
object AmaliaGamePushDisabledException : IllegalStateException("Game push subscriptions are disabled.")
