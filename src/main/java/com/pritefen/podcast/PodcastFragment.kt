package com.pritefen.podcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.article.section.Callback
import app.mibevan.showPodcastDestination
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The podcasts tab (menu_podcasts) and the super menu's podcast screen (podcast_screen): hosts the
 * podcast destination on the tab's arguments ("deeplink_podcasts"). MainActivity's reselect of the
 * tab reaches it as [Callback.onChanged].
 */
class PodcastFragment : Fragment(), Callback {

    private val reselect = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                showPodcastDestination(bundle = arguments, reselect = reselect, onBack = ::onBack)
            }
        }

    override fun onChanged() {
        reselect.tryEmit(Unit)
    }

    // The destination asks to leave when back is pressed on its first page.
    private fun onBack() {
        findNavController().navigateUp()
    }
}
