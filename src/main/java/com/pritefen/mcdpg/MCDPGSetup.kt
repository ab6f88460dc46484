package com.pritefen.mcdpg

import android.content.Context
import androidx.annotation.Keep
import android.net.Uri
import app.base.DeepLinkHandler
import be.pellatix.android.news.mobile7sur7.R
import features.FeatureFlags
import games.navigation.GameDeeplinkProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.destination.podcast.data.AmaliaDestinationPodcastDataModule
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiFeature
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiModule
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiSettings
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * The app's media SDK setup, created by MainApplication: the base setup with its default hooks.
 */
@Keep
class MCDPGSetup : BaseMCDPGSetup() {

    /**
     * The destinations' common UI (spacing), the podcast destination's data and its pages: the
     * bookmark feature with the app's listen-later flag, favourite series when they are enabled,
     * and My list opened as the app's listen-later link in the current activity.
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
        AmaliaDestinationPodcastUiModule {
            toolbarText = context.getString(R.string.menu_podcasts)
            premiumLabelInline = R.drawable.ic_premium_label
            features {
                if (FeatureFlags.isEnabled("FEATURE_LISTEN_LATER", "disabled")) {
                    feature { AmaliaDestinationPodcastUiFeature.Bookmark }
                }
                if (isFavouritePodcastsEnabled) {
                    feature { AmaliaDestinationPodcastUiFeature.Favourites }
                }
            }
            navigator = AmaliaDestinationPodcastUiSettings.Navigator {
                (AmaliaLifecycle.currentActivity.get() as? DeepLinkHandler)?.handleDeepLink(Uri.parse(LISTEN_LATER_LINK))
            }
        },
    )

    private companion object {
        // The app's own link to My list's podcasts tab (DeepLinkProcessor: "/detail/luister-later").
        const val LISTEN_LATER_LINK = "https://www.newsportal.example/detail/luister-later"
    }
}
