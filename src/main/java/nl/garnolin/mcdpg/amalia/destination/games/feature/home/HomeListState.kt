package nl.garnolin.mcdpg.amalia.destination.games.feature.home

import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem

/**
 * Represents the UI state for all lists within [HomePage].
 */
internal sealed interface HomeListState {

    /**
     * States for all items in the explore tab.
     */
    sealed interface Explore : HomeListState {

        /**
         * States for the list of bundles.
         */
        sealed interface Bundles : Explore {

            /**
             * Initial state for bundles, before you fetch any data.
             */
            object Loading : Bundles

            /**
             * Ready-to-use list of bundles.
             *
             * @property items list of [GameBundle]
             */
            data class Ready(
                val items: ImmutableList<GameBundle>
            ) : Bundles
        }

        /**
         * States for the featured game lists.
         */
        sealed interface Featured : Explore {

            /**
             * Initial state for featured items, before you fetch any data.
             */
            object Loading : Featured

            /**
             * Ready-to-use list of featured game lists.
             *
             * @property items list of [GameList]
             */
            data class Ready(
                val items: ImmutableList<GameList>,
            ) : Featured
        }

        /**
         * States for the news items.
         */
        sealed interface News : Explore {

            /**
             * Initial state for news, before you fetch any data.
             */
            object Loading : News

            /**
             * Ready-to-use list of news items.
             *
             * @property items list of [NewsItem]
             */
            data class Ready(
                val items: ImmutableList<NewsItem>
            ) : News
        }

        /**
         * States for the playlists.
         */
        sealed interface Playlists : Explore {

            /**
             * Initial state for playlists, before you fetch any data.
             */
            object Loading : Playlists

            /**
             * Ready-to-use list of playlists.
             *
             * @property items list of [GameList]
             */
            data class Ready(
                val items: ImmutableList<GameList>
            ) : Playlists
        }

        /**
         * States for the recently played games.
         */
        sealed interface RecentlyPlayed : Explore {

            /**
             * Initial state for recently played, before you fetch any data.
             */
            object Idle : RecentlyPlayed

            /**
             * While loading recently played, [count] determines how many placeholder should be shown.
             */
            data class Loading internal constructor(val count: Int) : RecentlyPlayed

            /**
             * Ready-to-use list of recently played games.
             *
             * @property items list of [RecentlyPlayedOptionItem]
             */
            data class Ready(
                val items: ImmutableList<RecentlyPlayedOptionItem>
            ) : RecentlyPlayed
        }
    }
}
