/*
 * Serializable request body holding a list of log messages, each a string-to-string map.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request

import kotlinx.serialization.Serializable

@Serializable
internal data class LogsPostDto(
    val messages: List<Map<String, String>>
)
