/*
 * Holds the recently played option items as one immutable list.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

data class RecentlyPlayedOptions(val options: ImmutableList<RecentlyPlayedOptionItem>)
