package nl.garnolin.mcdpg.amalia.video.modern.ui.auth

import kotlinx.coroutines.CompletableDeferred

import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGVideoAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.model.AuthLevel
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable

/**
 * Gatekeeper for video authorization.
 * Determines whether a video can be played based on its auth level and the user's subscription status.
 */
internal class VideoAuthGate(
    private val authProvider: MCDPGAuthProvider,
    private val monitor: Monitor,
) {
    suspend fun canAutoPlay(playable: AmaliaVideoPlayable): Boolean {
        // If the playable is an ad, we can always auto play
        if (playable.playableContent is AmaliaVideoPlayable.PlayableContent.Ad) return true

        // If the video is a live event, we can not auto play
        if (isLiveEvent(playable)) return false

        // If the video is not a live event, we can use the regular check
        return checkAutoPlayAllowed(playable)
    }

    suspend fun canPlay(playable: AmaliaVideoPlayable): Boolean {
        // If the playable is an ad, we can always play
        if (playable.playableContent is AmaliaVideoPlayable.PlayableContent.Ad) return true

        return checkPlayAllowed(playable)
    }

    private fun isLiveEvent(playable: AmaliaVideoPlayable): Boolean {
        return playable.production?.liveEvent?.startDateTimestampMs != null
    }

    private suspend fun checkAutoPlayAllowed(playable: AmaliaVideoPlayable): Boolean {
        val id = playable.production?.id ?: return false

        val content = playable.toAuthContent(id) ?: return false

        return authProvider.checkPlaybackAuthorisation(content).getResult()
    }

    private suspend fun checkPlayAllowed(playable: AmaliaVideoPlayable): Boolean {
        val deferred = CompletableDeferred<Boolean>()

        val id = playable.production?.id ?: return true

        val content = playable.toAuthContent(id) ?: return true

        authProvider.requestPlaybackAuthorisation(content) {
            deferred.complete(it.getResult())
        }

        return deferred.await()
    }

    private fun AmaliaVideoPlayable.toAuthContent(id: String): MCDPGVideoAuthContent? {
        return when (authLevel) {
            is AuthLevel.Free -> MCDPGVideoAuthContent.Free(id)
            is AuthLevel.Auth -> MCDPGVideoAuthContent.Authenticated(id)
            is AuthLevel.Subscribed -> MCDPGVideoAuthContent.Subscribed(id)
            null -> null
        }
    }

    fun MCDPGAuthProviderResponse.getResult(): Boolean {
        return when (this) {
            is MCDPGAuthProviderResponse.Success -> this == MCDPGAuthProviderResponse.Success.Allowed
            is MCDPGAuthProviderResponse.Failure -> {
                monitor.sendException(
                    this.exception
                )
                false
            }
        }
    }
}
