/*
 * Exposes a game's push subscription state and subscribe or unsubscribe actions, all gated by the
 * isPushNotificationSubscriptionEnabled setting. Each game URN string is wrapped in MCDPGTagUrn
 * and handed to the subscription provider. Provider results are translated into
 * AmaliaGamePushState values or AmaliaResult. When the setting is off, no provider call is made:
 * the state flow emits Disabled and both actions return a failure.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataSettings
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class AmaliaGamePushUsecase(
    private val pushSubscriptionProvider: MCDPGPushSubscriptionProvider,
    private val settings: AmaliaDestinationGamesDataSettings,
) {
    /**
     * Provider failures are reported as Unsubscribed, so collectors cannot tell a lookup error
     * from a real unsubscribed state.
     */
    private fun isSubscribed(gameUrn: String): Flow<AmaliaGamePushState> {
        return pushSubscriptionProvider.isSubscribedFlow(MCDPGTagUrn(gameUrn))
            .map {
                when (it) {
                    is MCDPGPushSubscriptionResult.Success -> {
                        if (it.data) {
                            AmaliaGamePushState.Subscribed
                        } else {
                            AmaliaGamePushState.Unsubscribed
                        }
                    }
                    is MCDPGPushSubscriptionResult.Failure -> AmaliaGamePushState.Unsubscribed
                }
            }
    }

    private suspend fun runIfPushEnabled(block: suspend () -> AmaliaResult<Unit>): AmaliaResult<Unit> {
        // The setting is read on each call; when it is false the block never runs and the caller
        // gets AmaliaGamePushDisabledException.
        return if (settings.isPushNotificationSubscriptionEnabled) {
            block()
        } else {
            AmaliaResult.Failure(AmaliaGamePushDisabledException)
        }
    }

    private fun MCDPGPushSubscriptionResult<Unit>.toAmaliaResult(): AmaliaResult<Unit> {
        return when (this) {
            is MCDPGPushSubscriptionResult.Success -> AmaliaResult.Success(Unit)
            is MCDPGPushSubscriptionResult.Failure -> AmaliaResult.Failure(e)
        }
    }

    fun getPushStateFlow(gameUrn: String): Flow<AmaliaGamePushState> {
        // The setting is checked once, when the flow is built, so a later change does not affect a
        // flow that was already returned.
        return if (settings.isPushNotificationSubscriptionEnabled) {
            isSubscribed(gameUrn = gameUrn)
        } else {
            flowOf(AmaliaGamePushState.Disabled)
        }
    }

    suspend fun subscribe(gameUrn: String): AmaliaResult<Unit> {
        return runIfPushEnabled {
            // Only subscribe passes the Games namespace; unsubscribe identifies the subscription
            // by tag URN alone.
            pushSubscriptionProvider.subscribe(
                MCDPGPushSubscriptionNamespace.Games,
                MCDPGTagUrn(gameUrn),
            ).toAmaliaResult()
        }
    }

    suspend fun unsubscribe(gameUrn: String): AmaliaResult<Unit> {
        return runIfPushEnabled {
            pushSubscriptionProvider.unsubscribe(
                MCDPGTagUrn(gameUrn),
            ).toAmaliaResult()
        }
    }
}
