package nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception

/**
 * The publication that the player asked for is not there.
 */
class AmaliaGamePublicationNotFoundException : Exception("Game publication not found")
