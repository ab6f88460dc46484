/*
 * Wraps the collected log entries, each a map of string fields, as the request's messages.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request.LogsPostDto

internal class LogsPostDtoConverter {
    fun from(logs: List<Map<String, String>>): LogsPostDto = LogsPostDto(messages = logs)
}
