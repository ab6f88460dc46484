/*
 * Hosts the video destination as a Compose screen and passes it the fragment arguments, a stream
 * of back events and a callback that navigates up. Each onChanged call pushes a Unit into that
 * stream. A buffer of one that drops the oldest entry means the emit never suspends or fails, and
 * a burst of calls collapses to the latest event.
 */
package com.pritefen.video

import app.analytics.Analytics2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.article.section.Callback
import app.mibevan.showVideoDestination

class VideoFragment : Fragment(), Callback {

    private val backEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                showVideoDestination(
                    navArgs = arguments,
                    backEvents = backEvents,
                    onBackPressed = ::onBack
                )
            }
            // Logged every time the view is created, so a recreated view logs it again.
            Analytics2.trackEvent("video_destination_opened", hashMapOf<String, Any>())
        }
    }

    override fun onChanged() {
        backEvents.tryEmit(value = Unit)
    }

    private fun onBack() {
        findNavController().navigateUp()
    }
}
