package com.pritefen.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import app.article.section.Callback
import com.pritefen.destinations.mcdpg.game.route.GamesDestinationRoute
import games.navigation.GamesDestination
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The fun tab (fun_tab) and the games screen opened from articles and deep links
 * (fun_games_destination_screen): hosts the games destination on the "route" argument, Home when
 * there is none. MainActivity's reselect of the tab reaches it as [Callback.onChanged].
 */
class GamesDestinationFragment : Fragment(), Callback {

    private val reselect = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private val route: GamesDestinationRoute by lazy {
        arguments?.let { BundleCompat.getParcelable(it, ROUTE, GamesDestinationRoute::class.java) }
            ?: GamesDestinationRoute.Home
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView =
        ComposeView(requireContext()).apply {
            setContent {
                GamesDestination(route = route, reselect = reselect, onBack = ::onBack)
            }
        }

    override fun onChanged() {
        reselect.tryEmit(Unit)
    }

    // The destination asks to leave when back is pressed on its first screen: the activity's own
    // back handling (its tabs and stack) takes it from there.
    private fun onBack() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private companion object {
        const val ROUTE = "route"
    }
}
