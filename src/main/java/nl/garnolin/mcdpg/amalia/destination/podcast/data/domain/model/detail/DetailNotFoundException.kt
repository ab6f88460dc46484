package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail

/**
 * The server knows no series under this id (it answered with a client error).
 */
class DetailNotFoundException(val id: String) : Exception("No podcast series found for id $id")
