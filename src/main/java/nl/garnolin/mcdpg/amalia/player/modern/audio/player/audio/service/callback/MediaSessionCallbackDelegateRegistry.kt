package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Where the media library's content (browse tree, search, item lookup) is registered; the one
 * registered last answers.
 */
class MediaSessionCallbackDelegateRegistry {

    private val delegates = CopyOnWriteArrayList<MediaSessionCallbackDelegate>()

    val delegate: MediaSessionCallbackDelegate?
        get() = delegates.lastOrNull()

    fun register(delegate: MediaSessionCallbackDelegate) {
        delegates.add(delegate)
    }
}
