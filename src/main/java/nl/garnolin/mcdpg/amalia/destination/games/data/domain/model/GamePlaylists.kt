/*
 * The playlists of games, in the order GamePlaylistsConverter builds them.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

data class GamePlaylists(val playlists: ImmutableList<GameList>)
