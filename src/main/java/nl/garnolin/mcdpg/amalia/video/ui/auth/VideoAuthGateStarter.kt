/*
 * Decides whether the current video may play and starts playback when it is allowed. playVideo
 * first skips the check for prepared content. Otherwise it resolves the source's content ID, maps
 * the source's auth level to an auth content type and asks the auth provider for authorisation.
 * The answer arrives through a callback that plays, does nothing or reports a failure.
 * checkIsAllowedToAutoPlay uses the same lookups but asks the provider directly and returns a
 * Boolean. The isStarting flag is shared between playVideo and the callback.
 */
package nl.garnolin.mcdpg.amalia.video.ui.auth

import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGVideoAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.model.AuthLevel
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalArgumentException
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.authLevel
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.resolvedContentId
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource

class VideoAuthGateStarter(
    private val authProvider: MCDPGAuthProvider,
    private val monitor: Monitor
) {
    /**
     * Set when playVideo begins and cleared only inside the allowed-to-play callback, so a start
     * stays blocked until the callback runs.
     */
    private var isStarting: Boolean = false

    /**
     * On a missing ID it reports the exception, sends a Failure to the callback if one is given,
     * and returns null. Sending that Failure also clears isStarting.
     */
    private fun PlayerManager.getCurrentSourceContentId(
        allowToPlayCallback: ((MCDPGAuthProviderResponse) -> Unit)? = null
    ): String? {
        val resolvedContentId = src?.resolvedContentId

        return if (resolvedContentId == null) {
            val exception = AmaliaIllegalArgumentException("Content ID is not available")
            monitor.sendException(exception)
            allowToPlayCallback?.invoke(MCDPGAuthProviderResponse.Failure(exception))
            null
        } else {
            resolvedContentId
        }
    }

    /**
     * Returns null, with the same reporting, when there is no source or the source is not a video
     * source.
     */
    private fun PlayerManager.getCurrentSourceAuthContentType(
        contentId: String,
        allowToPlayCallback: ((MCDPGAuthProviderResponse) -> Unit)? = null
    ): MCDPGAuthContent? {
        val source = src
        val authContent = source?.let {
            getAuthContentType(source, contentId)
        }
        return if (authContent == null) {
            val exception = AmaliaIllegalArgumentException("Content type is not available")
            monitor.sendException(exception)
            allowToPlayCallback?.invoke(MCDPGAuthProviderResponse.Failure(exception))
            null
        } else {
            authContent
        }
    }

    /**
     * Content that is already prepared has passed a check before, so playback can resume without
     * asking the provider again.
     */
    private fun PlayerManager.shouldSkipAuthorisationCheck(): Boolean = contentState.isPrepared

    /**
     * Non-video sources give null. For video sources, the auth level name selects Free,
     * Authenticated or Subscribed content for the same ID.
     */
    private fun getAuthContentType(src: AmaliaMediaSource, contentId: String): MCDPGAuthContent? {
        return if (src !is VideoAmaliaMediaSource) {
            null
        } else {
            when (AuthLevel.fromName(src.authLevel)) {
                is AuthLevel.Free -> MCDPGVideoAuthContent.Free(contentId)

                is AuthLevel.Auth -> MCDPGVideoAuthContent.Authenticated(contentId)

                is AuthLevel.Subscribed -> MCDPGVideoAuthContent.Subscribed(contentId)
            }
        }
    }

    /**
     * Every outcome ends by clearing isStarting, whether the content was allowed, not allowed or
     * failed, so the next playVideo call can proceed.
     */
    private fun createAllowedToPlayCallback(
        playerManager: PlayerManager
    ): (MCDPGAuthProviderResponse) -> Unit =
        { response: MCDPGAuthProviderResponse ->
            when (response) {
                MCDPGAuthProviderResponse.Success.Allowed -> playerManager.play()

                MCDPGAuthProviderResponse.Success.NotAllowed -> Unit

                is MCDPGAuthProviderResponse.Failure -> monitor.sendException(response.exception)
            }

            isStarting = false
        }

    suspend fun playVideo(
        playerManager: PlayerManager
    ) {
        // A second call while a start is still pending returns without doing anything.
        if (isStarting) return // Prevent multiple starts

        isStarting = true
        val allowToPlayCallback = createAllowedToPlayCallback(playerManager)

        if (playerManager.shouldSkipAuthorisationCheck()) {
            // Goes through the same callback, so play() runs and isStarting is cleared.
            allowToPlayCallback(MCDPGAuthProviderResponse.Success.Allowed)
            return
        }

        // An early return here is safe because the helper has already invoked the callback with a
        // Failure, which clears isStarting.
        val contentId = playerManager.getCurrentSourceContentId(allowToPlayCallback) ?: return
        val contentType = playerManager.getCurrentSourceAuthContentType(contentId, allowToPlayCallback) ?: return

        authProvider.requestPlaybackAuthorisation(
            contentType,
            allowToPlayCallback
        )
    }

    /**
     * Does not touch isStarting and passes no callback, so lookup failures are only reported to
     * the monitor and give false.
     */
    suspend fun checkIsAllowedToAutoPlay(playerManager: PlayerManager): Boolean {
        val contentId = playerManager.getCurrentSourceContentId() ?: return false
        val contentType = playerManager.getCurrentSourceAuthContentType(contentId) ?: return false

        val response = authProvider.checkPlaybackAuthorisation(
            contentType
        )
        return when (response) {
            MCDPGAuthProviderResponse.Success.Allowed -> true

            MCDPGAuthProviderResponse.Success.NotAllowed -> false

            is MCDPGAuthProviderResponse.Failure -> {
                // A provider failure is reported and treated as not allowed.
                monitor.sendException(response.exception)
                false
            }
        }
    }
}
