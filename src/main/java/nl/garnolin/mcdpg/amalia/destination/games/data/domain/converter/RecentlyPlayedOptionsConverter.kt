/*
 * Turns a RecentlyPlayedOptionsDto into RecentlyPlayedOptions by passing each option through the
 * injected item converter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptions
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.RecentlyPlayedOptionsDto

internal class RecentlyPlayedOptionsConverter(
    private val itemConverter: RecentlyPlayedOptionItemConverter,
) {
    fun from(dto: RecentlyPlayedOptionsDto): RecentlyPlayedOptions {
        return RecentlyPlayedOptions(
            options = dto.options.map(itemConverter::from).toImmutableList(),
        )
    }
}
