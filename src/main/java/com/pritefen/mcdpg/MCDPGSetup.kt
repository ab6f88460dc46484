package com.pritefen.mcdpg

import android.content.Context
import android.graphics.Color
import androidx.annotation.Keep
import android.net.Uri
import app.base.DeepLinkHandler
import be.pellatix.android.news.mobile7sur7.R
import features.FeatureFlags
import games.navigation.GameDeeplinkProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataSettings
import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.MCDPGGameDestinationPlayerThemesData
import nl.garnolin.mcdpg.amalia.destination.podcast.data.AmaliaDestinationPodcastDataModule
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiFeature
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiModule
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiSettings
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

/**
 * The app's media SDK setup, created by MainApplication: the base setup with its default hooks.
 */
@Keep
class MCDPGSetup : BaseMCDPGSetup() {

    /**
     * The destinations' common UI (spacing); the games destination's data (the games BFF, feedback
     * requests and game push as the flags say) and its pages in the app's colours, news links opened
     * as the app's links; the games player in its default theme, with the user's id for the game's
     * start params; the podcast destination's data and its pages: the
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
        AmaliaDestinationGamesDataModule(
            AmaliaDestinationGamesDataSettings.BffEnvironment(baseUrl = GAMES_BFF_URL, brand = GAMES_BRAND)
        ) {
            setFeedbackRequestEnabled(isGamesDestinationFeedbackEnabled)
            setPushNotificationSubscriptionEnabled(isGamesPushSubscriptionEnabled)
        },
        AmaliaDestinationGamesModule(MCDPGGamesDestinationThemes(light = gamesTheme(dark = false), dark = gamesTheme(dark = true))) {
            setUrlLauncher { _, url ->
                (AmaliaLifecycle.currentActivity.get() as? DeepLinkHandler)?.handleDeepLink(Uri.parse(url))
            }
        },
        AmaliaDestinationGamesPlayerModule(MCDPGGameDestinationPlayerThemesData(), userIdProvider) {},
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

    /**
     * The games destination in the app's colours: the brand colour for buttons, tabs and coach
     * marks, the app's text and background colours (white on near-black in dark mode).
     */
    private fun gamesTheme(dark: Boolean): GamesDestinationTheme {
        val brand = AmaliaModuleSettingsColor.Resource(R.color.brandColor)
        val onBrand = AmaliaModuleSettingsColor.Resource(R.color.primaryTextColorOnBrandColor)
        val text = if (dark) AmaliaModuleSettingsColor.Literal(Color.WHITE) else AmaliaModuleSettingsColor.Resource(R.color.primaryTextColor)
        val background = if (dark) AmaliaModuleSettingsColor.Literal(DARK_BACKGROUND) else AmaliaModuleSettingsColor.Resource(R.color.primaryBackgroundColor)
        val surface = AmaliaModuleSettingsColor.Literal(if (dark) DARK_SURFACE else LIGHT_SURFACE)
        val button = GamesDestinationTheme.Button(
            colors = GamesDestinationTheme.Button.Colors(background = brand, border = brand, label = onBrand),
            cornerRadius = 4f,
            capitalisation = GamesDestinationTheme.Button.Capitalisation.NoTransform,
        )
        val secondaryButton = button.copy(colors = GamesDestinationTheme.Button.Colors(background = background, border = brand, label = brand))
        return GamesDestinationTheme(
            branding = GamesDestinationTheme.Branding(GamesDestinationTheme.Branding.Colors(brand), GamesDestinationTheme.Branding.Icons(logo = null)),
            typography = GamesDestinationTheme.Typography(
                title = GamesDestinationTheme.Typography.Text(font = null, color = text),
                body = GamesDestinationTheme.Typography.Text(font = null, color = text),
            ),
            colors = GamesDestinationTheme.Colors(background = background, surface = surface, surfaceVariant = surface, divider = surface),
            buttons = GamesDestinationTheme.Buttons(GamesDestinationTheme.Buttons.Cta(primary = button, secondary = secondaryButton)),
            toolbar = GamesDestinationTheme.Toolbar(
                GamesDestinationTheme.Toolbar.Colors(title = text, background = background, icon = text),
                GamesDestinationTheme.Toolbar.Icons(navigation = R.drawable.mcdpg_ic_close),
            ),
            tabs = GamesDestinationTheme.Tabs(
                active = GamesDestinationTheme.Tabs.TabColors(label = text, underline = brand),
                inactive = GamesDestinationTheme.Tabs.TabColors(label = text, underline = background),
            ),
            coachMark = GamesDestinationTheme.CoachMark(GamesDestinationTheme.CoachMark.Colors(background = brand, icon = onBrand, text = onBrand)),
            feedback = GamesDestinationTheme.Feedback(GamesDestinationTheme.Feedback.Icons(feedback = R.drawable.ic_feedback)),
            premiumLabels = GamesDestinationTheme.PremiumLabels(gameListItem = R.drawable.mcdpg_ic_premium_game),
        )
    }

    private companion object {
        // The games back end (BFF) and the brand that its answers are for.
        const val GAMES_BFF_URL = "https://games-bff.example"
        const val GAMES_BRAND = "7sur7"
        const val DARK_BACKGROUND = 0xFF121212.toInt()
        const val DARK_SURFACE = 0xFF2A2A2A.toInt()
        const val LIGHT_SURFACE = 0xFFF2F2F2.toInt()

        // The app's own link to My list's podcasts tab (DeepLinkProcessor: "/detail/luister-later").
        const val LISTEN_LATER_LINK = "https://www.newsportal.example/detail/luister-later"
    }
}
