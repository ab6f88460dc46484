/*
 * Shows a rewarded ad through GameAdContainer and turns the container's events into two callbacks:
 * one when the ad starts and one with the reward outcome.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.container.state

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdContainer
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdContainerEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdType
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent

@Composable
internal fun RewardedGameAd(
    stateKey: String,
    config: AmaliaGameConfig,
    onAdStarted: () -> Unit,
    onAdReward: (rewardType: TransmittableGameEvent.AdBreakEnded.Type) -> Unit,
) {
    GameAdContainer(
        stateKey,
        config,
        GameAdType.Rewarded,
        { event ->
            when (event) {
                // Only a completed ad grants the reward; any error is reported as a rejected
                // reward, so onAdReward fires on both success and failure.
                GameAdContainerEvent.Completed -> onAdReward(TransmittableGameEvent.AdBreakEnded.Type.RewardGranted)
                is GameAdContainerEvent.Error -> onAdReward(TransmittableGameEvent.AdBreakEnded.Type.RewardRejected)
                // Only the first-ready event starts the ad; every other container event is ignored
                // here.
                GameAdContainerEvent.FirstTimeReady -> onAdStarted()
                else -> {}
            }
        },
    )
}
