/*
 * Supplies a pooled audio PlayerManager for one podcast source and caches it until the pool marks
 * it released. getOrInitialize returns the cached manager if it is still live. Otherwise
 * setupPlayerManager asks the pool for a player under the source's identifier, and setupPlayer
 * suspends until that player is prepared. Each setup also registers the notification intent
 * creator, records the tracking mode and attaches the state listener. onCleared detaches that
 * listener again, and Factory builds providers that share one pool.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.common

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import nl.garnolin.mcdpg.amalia.audio.ui.podcast.AmaliaAudioPlayerFragment
import nl.garnolin.mcdpg.amalia.core.core.AmaliaRouter
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerType
import nl.garnolin.mcdpg.amalia.core.player.preparer.SourceResolverCallback
import nl.garnolin.mcdpg.amalia.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.VideoAmaliaMediaSource

class AmaliaPodcastPlayerManagerProvider internal constructor(
    private val source: AudioAmaliaMediaSource,
    private val stateListener: StateMachine.StateListener,
    private val trackingPropertiesProvider: AmaliaPodcastPlayerTrackingPropertiesProvider,
    private val playerManagerPool: PlayerManagerPool
) {

    /**
     * Passed to the pool as the player key, so every provider built for the same source identifier
     * asks the pool for the same entry.
     */
    private val playerKey = source.uniqueIdentifier
    /**
     * Null until the first getOrInitialize call. It is replaced whenever the held manager reports
     * released.
     */
    private var currentPlayerManager: PlayerManager? = null

    // Suspends until the audio source is resolved, unless the player is already prepared.
    private suspend fun setupPlayer(playerManager: PlayerManager, source: AudioAmaliaMediaSource) {
        // The block runs at once. The setup calls after the if/else run before the coroutine
        // suspends, whether the player was already prepared or still resolving.
        suspendCoroutine<Unit> { cont ->
            if (playerManager.contentState.isPrepared) {
                // If the player is already prepared, setSource is skipped entirely and the
                // coroutine resumes immediately.
                cont.resume(Unit)
            } else {
                playerManager.setSource(
                    source = source,
                    playerResultCallback = object : SourceResolverCallback {
                        // Only this audio callback resumes the coroutine. The generic and video
                        // callbacks below do nothing.
                        override fun onAudioSourceResolved(audioAmaliaMediaSource: AudioAmaliaMediaSource) {
                            cont.resume(Unit)
                        }

                        override fun onSourceResolved(source: AmaliaMediaSource) {}

                        override fun onVideoSourceResolved(source: VideoAmaliaMediaSource) {}
                    })
            }
            // These three steps run on every setup. They do not wait for the source to resolve.
            setupNotificationIntent()
            trackingPropertiesProvider.onInit(playerManager.key)
            // The listener is added once per setup. Because a live cached manager is reused, this
            // happens only on the first call or after a release.
            playerManager.addStateListener(stateListener)
        }
    }

    private suspend fun setupPlayerManager(): PlayerManager {
        val playerManager = playerManagerPool.getNewOrExistingPlayer(playerKey, PlayerManagerType.Audio)
        setupPlayer(playerManager, source)
        return playerManager
    }

    suspend fun getOrInitialize(): PlayerManager {
        // A released manager is not reused, so the code falls through and sets up a fresh one from
        // the pool.
        currentPlayerManager?.let { playerManager ->
            if (!playerManager.released) return playerManager
        }

        return setupPlayerManager().also {
            currentPlayerManager = it
        }
    }

    suspend fun onCleared() {
        // getOrInitialize creates and prepares a player if none is cached or the cached one is
        // released, so this can suspend before the listener is removed.
        getOrInitialize().removeStateListener(stateListener)
    }

    private fun setupNotificationIntent() {
        // Registers a router-wide creator that wraps each notification intent through the audio
        // fragment's overlay helper.
        AmaliaRouter.setNotificationIntentCreator {
            AmaliaAudioPlayerFragment.wrapOverlayIntent(it)
        }
    }

    class Factory internal constructor(
        private val trackingPropertiesProviderFactory: AmaliaPodcastPlayerTrackingPropertiesProvider.Factory,
        private val playerManagerPool: PlayerManagerPool
    ) {
        fun create(
            mediaSource: AudioAmaliaMediaSource,
            trackingType: AmaliaPodcastPlayerTrackingPropertiesProvider.Type,
            stateListener: StateMachine.StateListener
        ): AmaliaPodcastPlayerManagerProvider {
            return AmaliaPodcastPlayerManagerProvider(
                source = mediaSource,
                stateListener = stateListener,
                trackingPropertiesProvider = trackingPropertiesProviderFactory.create(trackingType),
                playerManagerPool = playerManagerPool,
            )
        }
    }
}
