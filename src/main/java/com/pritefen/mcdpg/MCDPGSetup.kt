package com.pritefen.mcdpg

import android.content.Context
import androidx.annotation.Keep
import games.navigation.GameDeeplinkProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.destination.podcast.data.AmaliaDestinationPodcastDataModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * The app's media SDK setup, created by MainApplication: the base setup with its default hooks.
 */
@Keep
class MCDPGSetup : BaseMCDPGSetup() {

    /**
     * The destinations' common UI (spacing) and the podcast destination's data.
     */
    override fun provideAmaliaDestinationModules(
        context: Context,
        isUserLoggedInProvider: () -> Boolean,
        userIdProvider: () -> String,
        gameDeeplinkProvider: GameDeeplinkProvider,
        isFavouritePodcastsEnabled: Boolean,
        isFavouriteVideosEnabled: Boolean,
        isGamesDestinationFeedbackEnabled: Boolean,
        isGamesPushSubscriptionEnabled: Boolean,
        isLiveSportEnabled: Boolean,
        isVideoFeedbackEnabled: Boolean,
        isVideoPushSubscriptionEnabled: Boolean,
    ): List<AmaliaModule<*>> = listOf(
        AmaliaDestinationCommonUiModule {},
        AmaliaDestinationPodcastDataModule {},
    )
}
