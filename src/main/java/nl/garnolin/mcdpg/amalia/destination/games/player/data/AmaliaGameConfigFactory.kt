/*
 * Turns a remote game publication and a local player config into the AmaliaGameConfig the game
 * view is started with. Metadata and share data come from the publication, while the session id
 * and orientation come from the config. The device id comes from the injected provider. The start
 * parameters are layered from three sources, and the legacy completed screen is built from
 * localized strings only when the publication enables it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.destination.games.player.R
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaImageResource
import nl.garnolin.mcdpg.amalia.util.kotlin.json.merge

public class AmaliaGameConfigFactory(
    private val module: AmaliaDestinationGamesPlayerModule,
    private val stringProvider: StringProvider,
    private val gameDeviceIdProvider: GameDeviceIdProvider,
) {

    /**
     * Maps each config orientation one to one onto the game view orientation; because the when has
     * no else branch, adding an orientation value forces this mapping to be updated.
     */
    public fun create(
        remoteData: GamePublication,
        configData: GamePlayerConfig
    ): AmaliaGameConfig =
        AmaliaGameConfig(
            sessionId = configData.sessionId,
            meta = AmaliaGameConfig.GameMetadata(
                id = remoteData.publicationId,
                title = remoteData.title,
                url = remoteData.url,
                gigyaUrl = remoteData.shareUrl,
                publisher = remoteData.adtagVariables.gamePublisher,
                thumbnailUrl = remoteData.icon.src,
            ),
            gameStartParams = buildStartParams(
                remoteData = remoteData,
                configData = configData
            ),
            deviceId = gameDeviceIdProvider.deviceId,
            isPrerollAdsEnabled = remoteData.isPrerollAdsEnabled,
            share = AmaliaGameConfig.Share(
                title = remoteData.title,
                url = remoteData.shareUrl
            ),
            orientation = configData.orientation.let { orientation ->
                when (orientation) {
                    GamePlayerConfig.Orientation.Portrait -> AmaliaGameConfig.Orientation.Portrait
                    GamePlayerConfig.Orientation.Landscape -> AmaliaGameConfig.Orientation.Landscape
                }
            },
            monitorSettings = AmaliaGameConfig.MonitorSettings(
                canVerifyScreenshots = remoteData.isScreenshotVerificationSupported
            ),
            completedSuccess = when (remoteData.isLegacyCompletedSuccessEnabled) {
                // Only this branch reads strings from the StringProvider, so a publication without
                // the legacy flag skips those lookups entirely.
                true -> AmaliaGameConfig.CompletedSuccessData(
                    title = stringProvider.getString(StringKey.Media.Game.LegacyCompletedSuccessTitle),
                    subtitle = stringProvider.getString(StringKey.Media.Game.LegacyCompletedSuccessSubtitle),
                    iconImage = AmaliaImageResource.Local(R.drawable.mcdpg_thumbs_up_icon),
                    closeText = stringProvider.getString(StringKey.Media.Game.Close)
                )
                // A null value means no completed success screen data is passed to the game view.
                false -> null
            }
        )

    /**
     * Later entries replace earlier ones with the same key inside the builder. For example, a
     * config "userId" of "a" becomes "b" when the legacy provider returns "b", but stays "a" when
     * the provider returns null.
     */
    private fun buildStartParams(
        remoteData: GamePublication,
        configData: GamePlayerConfig
    ): JsonObject = buildJsonObject {
        // First add start params from config
        configData.startParams.forEach { (key, value) -> put(key, value) }
        // Then add the legacy userId, if there is one
        module.legacyGigyaUserIdProvider()?.let { put(START_PARAM_KEY_USER_ID, it) }
        // Then add start params from the remote data
        merge(remoteData.startParams)
    }

    public companion object {

        /**
         * This is the only key the factory writes on its own; all other start parameter keys come
         * from the config or the remote data.
         */
        private const val START_PARAM_KEY_USER_ID = "userId"
    }
}
