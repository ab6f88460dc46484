/*
 * Holds the games destination's route and optional legacy overlay data as a Parcelable, so the
 * state can be saved and restored.
 */
package com.pritefen.destinations.mcdpg.game.route.state

import android.os.Parcelable
import com.pritefen.destinations.mcdpg.game.legacy.LegacyGameOverlayHostData
import com.pritefen.destinations.mcdpg.game.route.GamesDestinationRoute
import kotlinx.parcelize.Parcelize

@Parcelize
data class GamesDestinationState(
    val route: GamesDestinationRoute,
    val legacyGameOverlayHostData: LegacyGameOverlayHostData?,
) : Parcelable
