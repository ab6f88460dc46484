/*
 * The home screen's bundles, in the order GameShortBundlesConverter builds them.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

data class GameShortBundles(val bundles: ImmutableList<GameBundle>)
