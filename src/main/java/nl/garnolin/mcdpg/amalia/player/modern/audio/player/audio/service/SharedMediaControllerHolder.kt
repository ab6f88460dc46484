/*
 * Keeps the first connected MediaController so later callers reuse it instead of fetching again.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service

import androidx.media3.session.MediaController

internal class SharedMediaControllerHolder(
    private val mediaControllerConnection: MediaControllerFetcher
) {

    private var sharedMediaController: MediaController? = null

    fun connect() {
        mediaControllerConnection.fetchController { sharedMediaController = it }
    }

    fun withController(block: (MediaController) -> Unit) {
        // Until a controller is stored, each call starts a fetch that shares the fetcher's cached
        // future, then stores the controller and runs the block.
        sharedMediaController?.let(block) ?: mediaControllerConnection.fetchController {
            sharedMediaController = it
            block(it)
        }
    }
}
