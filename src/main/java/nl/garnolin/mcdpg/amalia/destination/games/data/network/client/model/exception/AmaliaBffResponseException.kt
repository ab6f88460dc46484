package nl.garnolin.mcdpg.amalia.destination.games.data.network.client.model.exception

/**
 * A BFF call that the BFF answered with an error.
 */
sealed class AmaliaBffResponseException(message: String) : Exception(message)
