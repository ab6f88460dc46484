/*
 * Installs the media SDK with a fixed configuration, then registers its lifecycle hook, then runs
 * an analytics hook for subclasses, in that order inside setup. The settings carry a fixed locale,
 * tracking properties and a login-state callback. The module list is one base list followed by
 * whatever provideAmaliaCarModules and provideAmaliaDestinationModules return. Subclasses change
 * behaviour only through the open members, which default to empty lists, an empty hook and the
 * base font set. The environment is resolved lazily and shared by the API and ads settings, and
 * two helpers supply a toolbar height in dp and a video error-message transformer.
 */
package com.pritefen.mcdpg

import android.content.Context
import android.util.TypedValue
import androidx.annotation.Keep
import be.pellatix.android.news.mobile7sur7.R
import app.mibevan.PushSubscriptionProvider
import features.FeatureFlags
import games.navigation.GameDeeplinkProvider
import games.navigation.GameLinkRouter
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.assets.R as AssetsR
import nl.garnolin.mcdpg.amalia.audio.article.data.AmaliaAudioArticleDataModule
import nl.garnolin.mcdpg.amalia.audio.article.ui.AmaliaAudioArticleUiModule
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueModule
import nl.garnolin.mcdpg.amalia.auth.content.AmaliaAuthContentModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.client.api.AmaliaClientApiModule
import nl.garnolin.mcdpg.amalia.common.activity.AmaliaCommonActivityModule
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataModule
import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import nl.garnolin.mcdpg.amalia.game.data.AmaliaGameDataModule
import nl.garnolin.mcdpg.amalia.game.overlay.AmaliaGameOverlayModule
import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerModule
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.media.favourites.AmaliaMediaFavouritesModule
import nl.garnolin.mcdpg.amalia.messaging.AmaliaMessagingModule
import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.network.AmaliaEnvironment
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.one.time.AmaliaOneTimeModule
import nl.garnolin.mcdpg.amalia.overlay.AmaliaOverlayModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.compat.AmaliaPlayerCompatModule
import nl.garnolin.mcdpg.amalia.player.legacy.engine.AmaliaPlayerLegacyEngineModule
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.AmaliaPlayerLegacyMediasourceModule
import nl.garnolin.mcdpg.amalia.player.legacy.state.AmaliaPlayerLegacyStateModule
import nl.garnolin.mcdpg.amalia.player.modern.ad.AmaliaPlayerModernAdModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.AmaliaPlayerModernAudioModule
import nl.garnolin.mcdpg.amalia.player.modern.core.AmaliaPlayerModernCoreModule
import nl.garnolin.mcdpg.amalia.player.modern.model.AmaliaPlayerModernModelModule
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingModule
import nl.garnolin.mcdpg.amalia.player.modern.video.AmaliaPlayerModernVideoModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkModule
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiFeature
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.push.provider.AmaliaPushProviderModule
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle
import nl.garnolin.mcdpg.amalia.video.data.AmaliaVideoDataModule
import nl.garnolin.mcdpg.amalia.video.modern.data.AmaliaVideoModernDataModule
import nl.garnolin.mcdpg.amalia.video.modern.ui.AmaliaVideoModernUiModule
import nl.garnolin.mcdpg.amalia.video.overlay.AmaliaVideoOverlayModule
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiFonts
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule
import nl.garnolin.mcdpg.amalia.video.ui.data.error.MCDPGVideoUiErrorMessageTransformer
import nl.garnolin.mcdpg.amalia.video.ui.data.error.MCDPGVideoUiException
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import snackbar.SnackbarDispatcher

/**
 * The class declares no abstract members, so a subclass that overrides nothing gets the base
 * module list, the base fonts and an analytics hook that does nothing.
 */
@Keep
abstract class BaseMCDPGSetup {

    /**
     * Resolved on first read and then fixed for this instance. The when has no else branch, so it
     * compiles only while Environment2 has exactly these two cases; adding a case forces a new
     * branch here.
     */
    private val environment: AmaliaEnvironment by lazy {
        when (EnvironmentResolver.environment) {
            EnvironmentResolver.Environment2.Prod -> AmaliaEnvironment.Production
            EnvironmentResolver.Environment2.Acc -> AmaliaEnvironment.Acceptance
        }
    }

    /**
     * This is built at construction but read only inside setup, so an overriding property in a
     * subclass is what the video UI receives. Regular weight goes to body and description text,
     * and bold goes to titles, the play-next label and the queue back button.
     */
    open val videoUiFonts = AmaliaVideoUiFonts(
        regularFontId = AssetsR.font.roboto_regular,
        boldFontId = AssetsR.font.roboto_bold,
        nowPlayingPlayNextFontId = AssetsR.font.roboto_bold,
        queueBackButtonFontId = AssetsR.font.roboto_bold,
        contentDetailDescriptionFontId = AssetsR.font.roboto_regular,
        seriesDialogItemFontId = AssetsR.font.roboto_regular,
        topicDialogTitleFontId = AssetsR.font.roboto_bold,
    )

    /**
     * In this class, the favourites, games, live sport and video feedback or push flags reach the
     * SDK only through this hook. The returned modules go at the very end of the install list,
     * after the car modules.
     */
    open fun provideAmaliaDestinationModules(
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
    ): List<AmaliaModule<*>> = emptyList()

    /**
     * The returned modules sit between the base list and the destination modules.
     */
    open fun provideAmaliaCarModules(): List<AmaliaModule<*>> = emptyList()

    /**
     * The login and user-id values are passed as functions, so callees can read the current state
     * each time rather than a copy taken at setup.
     */
    fun setup(
        context: Context,
        mibeVanProvider: MCDPGAuthProvider,
        isLoggedInProvider: () -> Boolean,
        userIdProvider: () -> String,
        gameDeeplinkProvider: GameDeeplinkProvider,
        pushSubscriptionProvider: PushSubscriptionProvider,
        isFavouritePodcastsEnabled: Boolean,
        isFavouriteVideosEnabled: Boolean,
        isGamesDestinationFeedbackEnabled: Boolean,
        isGamesPushSubscriptionEnabled: Boolean,
        isLiveSportEnabled: Boolean,
        isVideoFeedbackEnabled: Boolean,
        isVideoOverlayLargeThumbnailsEnabled: Boolean,
        isVideoPushSubscriptionEnabled: Boolean,
    ) {
        // The module list is the base list, then the car modules, then the destination modules,
        // joined with plus into one new list.
        AmaliaSdk
            .install(
                context = context,
                settings =
                AmaliaSdkSettings.Builder("7sur7")
                    .apply {
                        setLocale("fr-BE")

                        setDebug(false)

                        // Only the tracking properties and the login provider are replaced. The
                        // copy keeps every other field the builder's tracking settings already
                        // held.
                        tracking =
                            tracking.copy(
                                trackingProperties = AmaliaSdkSettings.TrackingSettings.TrackingProperties("7SUR7", "Kubus"),
                                isUserLoggedInProvider = isLoggedInProvider
                            )
                    }.build(),
                modules =
                listOf(
                    AmaliaCommonComposeModule {},
                    AmaliaCommonActivityModule {},
                    AmaliaCommonViewModule {},
                    AmaliaCommonDataModule {},
                    AmaliaPlayerCommonModule {},
                    AmaliaPlayerModernModelModule {},
                    AmaliaPlayerModernCoreModule {},
                    AmaliaPlayerModernAudioModule {},
                    AmaliaPlayerModernAdModule {},
                    AmaliaPlayerModernVideoModule {},
                    AmaliaPlayerModernTrackingModule {},
                    AmaliaPlayerLegacyMediasourceModule {},
                    AmaliaPlayerLegacyEngineModule {},
                    AmaliaPlayerLegacyStateModule {},
                    AmaliaPlayerCompatModule {},
                    AmaliaMediaDataModule {},
                    AmaliaAssetsModule {},
                    AmaliaUtilKotlinModule {},
                    AmaliaUtilPlatformModule {},
                    AmaliaTrackingModule {},
                    AmaliaMonitoringModule(BaseMCDPGSetupCrashlytics, {}),
                    AmaliaAuthCoreModule(mibeVanProvider) {},
                    AmaliaPushProviderModule(pushSubscriptionProvider) {},
                    AmaliaAuthContentModule {},
                    AmaliaOverlayModule {},
                    AmaliaNetworkModule {
                        // This is the first read of the lazy environment in this class, and both
                        // API and ads use the same value.
                        apiEnvironment = environment
                        adsEnvironment = environment
                    },
                    AmaliaPersistenceModule {},
                    AmaliaAudioQueueModule(BaseMCDPGSetupAudioQueue),
                    AmaliaAudioPlaybackModule { features { feature(BaseMCDPGSetupShareFeature) } },
                    AmaliaPodcastDataModule {},
                    AmaliaPodcastUiModule {
                        features {
                            // The bookmark feature is added only when this flag check returns
                            // true. Otherwise the features block registers nothing for the podcast
                            // UI.
                            if (FeatureFlags.isEnabled("FEATURE_LISTEN_LATER", "disabled")) {
                                feature { AmaliaPodcastUiFeature.Bookmark }
                            }
                        }
                        // The same drawable serves both the inline and the list premium label.
                        premiumLabelInline = R.drawable.ic_premium_label
                        premiumLabelList = R.drawable.ic_premium_label
                    },
                    AmaliaMessagingModule(SnackbarDispatcher.getInstance()) {},
                    AmaliaPodcastBookmarkModule {},
                    AmaliaVideoDataModule {},
                    AmaliaVideoUiModule {
                        // This reads the open property, so a subclass override applies here.
                        fonts = videoUiFonts
                        // A new transformer is created here, bound to the context given to setup.
                        errorMessageTransformer = createErrorTransformer(context)
                    },
                    AmaliaVideoModernDataModule {},
                    AmaliaVideoModernUiModule {},
                    AmaliaVideoOverlayModule {
                        // This is the only setup flag passed straight into a base module's
                        // settings instead of into the destination hook.
                        largeThumbnailsEnabled = isVideoOverlayLargeThumbnailsEnabled
                    },
                    AmaliaClientApiModule {},
                    AmaliaMiniplayerUiModule {},
                    AmaliaGameDataModule(
                        amaliaGameCrowdControlApiKey = "",
                        amaliaGameDataSettingsAction = {},
                    ),
                    AmaliaGamePlayerModule(
                        linkRouter = GameLinkRouter(gameDeeplinkProvider),
                        amaliaGamePlayerSettingsAction = {},
                    ),
                    AmaliaGameOverlayModule {},
                    AmaliaAudioArticleDataModule {},
                    AmaliaAudioArticleUiModule(
                        primaryColor = AmaliaModuleSettingsColor.Resource(R.color.tts_player_primary_color),
                        onPrimaryColor = AmaliaModuleSettingsColor.Resource(R.color.primaryTextColorOnBrandColor),
                        font = AmaliaModuleSettingsFont.Resource(AssetsR.font.roboto_bold, 700),
                        amaliaAudioArticleUiSettingsAction = {},
                    ),
                    AmaliaMediaFavouritesModule {},
                    AmaliaOneTimeModule {},
                ) +
                    provideAmaliaCarModules() +
                    provideAmaliaDestinationModules(
                        context = context,
                        isUserLoggedInProvider = isLoggedInProvider,
                        userIdProvider = userIdProvider,
                        gameDeeplinkProvider = gameDeeplinkProvider,
                        isFavouritePodcastsEnabled = isFavouritePodcastsEnabled,
                        isFavouriteVideosEnabled = isFavouriteVideosEnabled,
                        isGamesDestinationFeedbackEnabled = isGamesDestinationFeedbackEnabled,
                        isGamesPushSubscriptionEnabled = isGamesPushSubscriptionEnabled,
                        isLiveSportEnabled = isLiveSportEnabled,
                        isVideoFeedbackEnabled = isVideoFeedbackEnabled,
                        isVideoPushSubscriptionEnabled = isVideoPushSubscriptionEnabled,
                    ),
                isDevelopment = true,
            )

        // This runs after install returns, so the SDK is already configured when lifecycle
        // registration happens.
        AmaliaLifecycle.register(context)

        // This is called last, so subclass analytics code runs after the SDK is installed and the
        // lifecycle is registered.
        analyticsSetup(context)
    }

    /**
     * Empty by default. Overrides receive the same context that was passed to setup.
     */
    open fun analyticsSetup(context: Context) {
    }

    /**
     * Returns the theme's action bar height in dp, not px. For example, 48dp at density 1.33 gives
     * 63.84 px, which rounds to 64 px, and 64 / 1.33 gives about 48.12. The result can therefore
     * drift slightly from the declared value.
     */
    fun getToolbarBarHeightDp(context: Context): Float {
        val typedValue = TypedValue()
        val theme = context.theme
        // With resolveRefs set to true, a reference to another attribute or dimension is followed,
        // so data holds the final dimension. The call returns false if the theme does not define
        // the attribute.
        return if (theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            // complexToDimensionPixelSize converts the packed dimension to whole pixels with
            // rounding, and a non-zero size never comes out below one pixel.
            val pixelSize =
                TypedValue.complexToDimensionPixelSize(
                    typedValue.data,
                    context.resources.displayMetrics,
                )
            // Density is pixels per dp, so the Float division turns the rounded pixel count back
            // into dp. For example, 147 px at density 2.625 gives 56.0.
            pixelSize / context.resources.displayMetrics.density
        } else {
            // The fallback is already in dp, so it is returned without any density scaling.
            56f // defaultHeight
        }
    }

    /**
     * The helper is private to the companion, so only code in this class can call it, which here
     * is the video UI settings in setup.
     */
    companion object {
        // Shows a dedicated message when a Fox Sports video can no longer be found
        private fun createErrorTransformer(context: Context): MCDPGVideoUiErrorMessageTransformer {
            // The anonymous object captures context and keeps it for as long as the SDK holds this
            // transformer.
            return object : MCDPGVideoUiErrorMessageTransformer {
                override fun transform(
                    exception: MCDPGVideoUiException,
                    source: VideoAmaliaMediaSource,
                ): String? {
                    // All three checks must pass. The is check smart-casts source so that
                    // embedType can be read, and && stops evaluation as soon as the source is
                    // another type.
                    return if (source is MyChannelsMediaSource && source.embedType == MyChannelsMediaSource.EmbedType.FoxSportsVideo && exception is MCDPGVideoUiException.VideoNotFoundException) {
                        // The message is read from string resources at the moment of the error, so
                        // it follows the current locale configuration of the captured context.
                        context.getString(R.string.goal_alert_video_not_found)
                    } else {
                        // Every other combination of source and exception gets null, meaning no
                        // replacement text comes from this transformer.
                        null
                    }
                }
            }
        }
    }
}
