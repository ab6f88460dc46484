/*
 * Receives deep links from the launch intent, from callers through handleDeepLink, and from the
 * login screen's result, and turns each into a DeepLinkRequest submitted to the view model. In
 * onCreate it observes the view model's deep link events. For each event it first calls openScreen
 * with the event's destination and payload, then routeDeepLink dispatches on the type string to
 * one open method. Most open methods cast this to MainActivity and navigate with its
 * navController, so any subclass must be a MainActivity. Others start a separate activity or open
 * the URL outside the navigation graph.
 */
package com.pritefen

import app.mibevan.AdProperties
import app.mibevan.AdPropertiesProvider
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.navOptions
import app.authentication.AuthenticationService
import app.base.DeepLinkHandler
import app.base.isRegion
import be.pellatix.android.news.mobile7sur7.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pritefen.bralavio.BralaVioActivity
import com.pritefen.settings.SettingsActivity
import app.deeplink.DeepLinkData
import app.deeplink.DeepLinkRequest
import com.pritefen.extension2.navigateIfDestinationExists
import com.pritefen.extension2.requestWidgetPin
import gamelinks.DeepLinkParseResult
import gamelinks.DeepLinkParser
import app.deeplink2.GameOverlayLauncher
import app.links.ExternalLinkOpener
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.video.overlay.data.MCDPGAmaliaVideoOverlayAdProperties
import nl.garnolin.mcdpg.amalia.video.overlay.ui.MCDPGAmaliaVideoOverlayFactory

abstract class DeepLinkActivity : AppUpdateActivity(), DeepLinkHandler {

    /**
     * Created at field initialisation with this activity; the video overlay and fun world
     * launchers read its getSub2 value.
     */
    val authManager = AuthenticationService(this)

    /**
     * Builds the request from the given URI and title, plus the referrer Android reports for this
     * activity.
     */
    override fun handleDeepLink(uri: Uri, title: String?) {
        viewModel.handleDeepLink(
            DeepLinkRequest(
                deepLink = uri,
                referrer = referrer,
                title = title
            )
        )
    }

    /**
     * Lets the navigation controller handle the intent first; otherwise the intent's data is submitted as a deep link.
     */
    fun handleIntentData() {
        val mainActivity = this as MainActivity
        // When the nav controller consumes the intent itself, nothing is submitted to the view
        // model.
        if (mainActivity.navController.handleDeepLink(mainActivity.intent)) return

        viewModel.handleDeepLink(
            DeepLinkRequest(
                deepLink = mainActivity.intent.data,
                referrer = mainActivity.referrer
            )
        )
        // Clearing the data means a later call of this method no longer finds the same URI on the
        // intent to submit again.
        mainActivity.intent.data = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 12 is the one startLogin uses, so only a successful login result carrying
        // data is handled here.
        if (requestCode == 12 && resultCode == Activity.RESULT_OK && data != null) {
            // The URI returned by the login screen is submitted as a new deep link, with the
            // current referrer; a result without a URI is ignored.
            data.data?.let { uri ->
                viewModel.handleDeepLink(
                    DeepLinkRequest(
                        deepLink = uri,
                        referrer = referrer
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observing with this activity as lifecycle owner ties the observer to the activity's
        // lifecycle; null events are skipped.
        viewModel.getDeeplinkEvents().observe(this) { deepLinkData ->
            if (deepLinkData == null) return@observe

            this.openScreen(
                index = deepLinkData.destination,
                payload = deepLinkData.payload
            )
            // Runs after openScreen, so the tab change that openScreen makes is applied before
            // routing.
            routeDeepLink(deepLinkData)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy, so the view model's deep link state is reset as this
        // activity goes away.
        viewModel.clearState()
    }

    private fun addWeatherSectionTitle(data: DeepLinkData): DeepLinkData {
        // Only the section named exactly "weather" gets a section_title entry, taken from the
        // weather_section_title string resource.
        return if (data.sectionName == "weather") {
            val newPayload = data.payload
            newPayload["section_title"] = getString(R.string.weather_section_title)
            // The returned copy has extrasKeys set to the updated map; any other section returns
            // the same data unchanged.
            data.copy(extrasKeys = newPayload)
        } else {
            data
        }
    }

    private fun routeDeepLink(data: DeepLinkData) {
        // Types not listed fall to else and do nothing, as do article and podcast player links
        // whose id is null. Three types all open the URL through openInAppBrowser.
        when (data.type) {
            "HANDLE_HOME" -> goHome()
            "HANDLE_INTEGRATION_PAGE" -> openIntegrationPage(data.deepLink, data.payload["WEBVIEW_TITLE"])
            "HANDLE_REPORT_NEWS_NATIVELY" -> openBralaVio()
            "HANDLE_LIVE_BLOG_NATIVELY" -> openExternalLink(data.deepLink)
            "deeplink_dossier" -> openDossier(data.dossierId)
            "HANDLE_DIGITAL_PAPER" -> openDigitalPaper(data.deepLink)
            "HANDLE_MAILTO_NATIVELY" -> sendMailTo(data.uri)
            "HANDLE_FUN_WORLD_NATIVELY" -> openFunWorld(data.payload)
            "HANDLE_TVGUIDE_NATIVELY" -> openTvGuide(data.deepLink, data.title)
            "HANDLE_VACANCIES_NATIVELY" -> openVacancies(data.deepLink, data.title)
            "HANDLE_OBITUARIES_NATIVELY" -> openObituaries(data.title)
            "HANDLE_FOOTBALL_CENTER_NATIVELY" -> openFootballCenter(data.deepLink, data.title)
            "HANDLE_ARTICLE_DETAIL" -> data.articleId?.let { openArticle(it, data.payload, data.destination) }
            "HANDLE_SECTION_DEEPLINK" -> addWeatherSectionTitle(data).run { openSection(this.sectionName, this.title) }
            "HANDLE_CHANGE_REGION_NATIVELY" -> openRegionPicker()
            "deeplink_read_later" -> openReadLaterScreen()
            "deeplink_listen_later" -> openListenLater()
            "HANDLE_VIDEO_WORLD_NATIVELY" -> openVideoWorldByDeeplink(data.videoId, data.payload)
            "HANDLE_PRIVACY_NATIVELY" -> openPrivacySettings()
            "ADD_NET_BINNEN_WIDGET" -> openWidgetPinRequest()
            "HANDLE_PODCAST_DESTINATION_NATIVELY" -> openPodcasts(data.payload)
            "HANDLE_LOGIN" -> startLogin(data.uri)
            "HANDLE_PUSH_SETTING_NATIVELY" -> openPushSettings()
            "HANDLE_PODCAST_PLAYER_NATIVELY" -> data.podcastId?.let { openPodcastPlayer(it) }
            "inapp_browser", "HANDLE_EXTERNAL_DOMAIN", "HANDLE_CAMPAIGN_NATIVELY" -> openInAppBrowser(data.deepLink)
            else -> return
        }
    }

    private fun openArticle(articleId: String, payload: HashMap<String, String>, destinationIndex: TabDestination) {
        val mainActivity = this as MainActivity
        // Switches to the NEWS tab first unless destinationIndex.isRegion() holds, the current
        // destination is region_tab, or no change is requested while REGION is the current tab;
        // for example NO_CHANGES_NEEDED while on REGION keeps the user on the region tab.
        if (!destinationIndex.isRegion()
            && mainActivity.navController.currentDestination?.id != R.id.region_tab
            && !(destinationIndex == TabDestination.NO_CHANGES_NEEDED && mainActivity.currentNavigationTab == TabDestination.REGION)
        ) {
            openScreen(TabDestination.NEWS, payload)
        }
        // True only when the payload value is exactly the string "true"; a missing key gives
        // false.
        val fromWidgetOpen = payload["fromWidgetOpen"] == true.toString()

        mainActivity.apply {
            try {
                // The article screen receives a one-element id array with the same id selected.
                navController.navigate(
                    R.id.article_screen,
                    bundleOf(
                        "articleIds" to arrayOf(articleId),
                        "selectedArticleId" to articleId,
                        "fromWidgetOpen" to fromWidgetOpen
                    )
                )
            } catch (exception: Exception) {
                // Any exception from navigation is printed and recorded in Crashlytics instead of
                // ending the app.
                exception.printStackTrace()
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.recordException(exception)
            }
        }
    }

    private fun openFunWorld(payload: HashMap<String, String>) {
        val mainActivity = this as MainActivity
        val deepLinkUrl = payload["deeplink_games"]
        // Yields null when the payload has no deeplink_games entry, in which case parsing is
        // skipped.
        val parseResult = deepLinkUrl?.let(DeepLinkParser()::parse)

        when (parseResult) {
            is DeepLinkParseResult.Deeplink -> {
                // A parsed deep link opens the game overlay, which gets the user's sub2 through a
                // provider lambda rather than as a value.
                GameOverlayLauncher.launch(
                    context = this,
                    deeplink = parseResult,
                    gigyaUserIdProvider = { authManager.getSub2() },
                )
            }
            is DeepLinkParseResult.Route -> navigateTo(
                menuId = R.id.menu_fun,
                args = bundleOf("route" to parseResult.route),
            )
            // With no parse result the fun menu opens with empty arguments; other result kinds do
            // nothing.
            null -> navigateTo(
                menuId = R.id.menu_fun,
                args = bundleOf(),
            )
            else -> Unit
        }
    }

    private fun openDossier(dossierId: String?) {
        val mainActivity = this as MainActivity
        // The dossier id is passed as is, even when null.
        mainActivity.navController.navigate(
            R.id.action_to_dossier_screen,
            bundleOf("dossierId" to dossierId)
        )
    }

    private fun openSection(sectionName: String?, sectionTitle: String?) {
        val mainActivity = this as MainActivity
        // A null title is replaced by an empty string, while the section key may stay null.
        mainActivity.navController.navigateIfDestinationExists(
            R.id.action_to_section_screen,
            bundleOf(
                "key" to sectionName,
                "title" to (sectionTitle ?: "")
            )
        )
    }

    private fun openObituaries(sectionTitle: String?) {
        val mainActivity = this as MainActivity
        mainActivity.navController.navigateIfDestinationExists(
            R.id.action_to_obituaries,
            bundleOf(
                "WEBVIEW_TITLE" to sectionTitle
            )
        )
    }

    private fun openVacancies(deepLinkUrl: String?, title: String?) {
        val mainActivity = this as MainActivity
        mainActivity.navController.navigateIfDestinationExists(
            R.id.action_to_vacancies_screen,
            bundleOf(
                "WEBVIEW_URL" to deepLinkUrl,
                "WEBVIEW_TITLE" to title
            )
        )
    }

    private fun openFootballCenter(deepLinkUrl: String?, title: String?) {
        deepLinkUrl?.let {
            val mainActivity = this as MainActivity
            // Runs only for a non-null URL; the title comes from the football_center string
            // resource, not from the title argument.
            mainActivity.navController.navigateIfDestinationExists(
                R.id.action_to_football_center,
                bundleOf(
                    "WEBVIEW_URL" to deepLinkUrl,
                    "WEBVIEW_TITLE" to getString(R.string.football_center),
                    "WEBVIEW_KEY" to getString(R.string.key_football_center)
                )
            )
        }
    }

    private fun openIntegrationPage(deepLinkUrl: String?, title: String?) {
        deepLinkUrl?.let {
            val mainActivity = this as MainActivity
            // A null URL skips navigation; the given title, which may be null, becomes the web
            // view title.
            mainActivity.navController.navigate(
                R.id.action_to_in_integration_page,
                bundleOf(
                    "WEBVIEW_URL" to deepLinkUrl,
                    "WEBVIEW_TITLE" to title
                )
            )
        }
    }

    private fun openTvGuide(deepLinkUrl: String?, title: String?) {
        deepLinkUrl?.let {
            val mainActivity = this as MainActivity
            // Runs only for a non-null URL; the title comes from the tvguide string resource
            // rather than the title argument.
            mainActivity.navController.navigateIfDestinationExists(
                R.id.action_to_tvguide,
                bundleOf(
                    "WEBVIEW_URL" to deepLinkUrl,
                    "WEBVIEW_TITLE" to getString(R.string.tvguide)
                )
            )
        }
    }

    private fun openBralaVio() {
        BralaVioActivity.start(applicationContext)
    }

    private fun openExternalLink(deeplink: String?) {
        if (deeplink != null) {
            // Passes null as the second argument, whereas openInAppBrowser passes an empty string.
            ExternalLinkOpener.openUrl(
                deeplink,
                null,
                applicationContext,
            )
        }
    }

    private fun openDigitalPaper(deepLinkUrl: String?) {
        deepLinkUrl?.let {
            val mainActivity = this as MainActivity
            // Runs only for a non-null URL, with the digital_paper string resource as the title.
            mainActivity.navController.navigate(
                R.id.action_to_in_digital_paper,
                bundleOf(
                    "WEBVIEW_URL" to deepLinkUrl,
                    "WEBVIEW_TITLE" to getString(R.string.digital_paper)
                )
            )
        }
    }

    private fun openInAppBrowser(deepLinkUrl: String?) {
        if (deepLinkUrl != null) {
            // Clears the launch intent's data before opening the URL, so handleIntentData cannot
            // read the same link from it afterwards.
            intent.data = null
            ExternalLinkOpener.openUrl(deepLinkUrl, "", applicationContext)
            viewModel.clearDeeplink()
        }
    }

    private fun sendMailTo(uri: Uri?) {
        try {
            // Uses ACTION_SENDTO with the link's URI as data and starts in a new task.
            startActivity(Intent(Intent.ACTION_SENDTO).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                data = uri
            })
        } catch (exception: ActivityNotFoundException) {
            // Thrown when no installed app handles the mail intent; it is only printed.
            exception.printStackTrace()
        }
    }

    private fun openReadLaterScreen() {
        val mainActivity = this as MainActivity
        mainActivity.navController.navigate(R.id.read_later_screen)
    }

    private fun openListenLater() {
        val mainActivity = this as MainActivity
        // Opens the same screen as openReadLaterScreen, with an argument flagging the podcasts tab
        // as active.
        mainActivity.navController.navigate(
            R.id.read_later_screen,
            bundleOf("podcasts_tab_active" to true)
        )
    }

    private fun openVideoMenu(payload: HashMap<String, String>) {
        val mainActivity = this as MainActivity
        // Passes only the deeplink_videos entry from the payload, null when absent, and clears the
        // back stack through navigateTo.
        navigateTo(
            menuId = R.id.menu_video,
            args = bundleOf("deeplink_videos" to payload["deeplink_videos"])
        )
    }

    private fun openVideoOverlay(videoId: String) {
        // Ad properties are built fresh through a new AdPropertiesProvider each time an overlay
        // opens.
        startActivity(
            MCDPGAmaliaVideoOverlayFactory.create(
                context = applicationContext,
                bcid = videoId,
                styleResId = R.style.BrandedVideoOverlay,
                sub2 = authManager.getSub2(),
                adProperties = createVideoOverlayAdProperties(
                    adProperties = AdPropertiesProvider().buildAdProperties()
                ),
            )
        )
    }

    private fun openVideoWorldByDeeplink(videoId: String?, payload: HashMap<String, String>) {
        // A video id opens the player overlay directly; without one the video menu opens instead.
        videoId?.let {
            openVideoOverlay(it)
        } ?: run { openVideoMenu(payload) }
    }

    private fun openPodcasts(payload: HashMap<String, String>) {
        val mainActivity = this as MainActivity
        val deeplink = payload["deeplink_podcasts"]
        // Unlike navigateTo, this navigation keeps the current back stack.
        mainActivity.navController.navigate(
            R.id.menu_podcasts,
            bundleOf("deeplink_podcasts" to deeplink)
        )
    }

    private fun openPrivacySettings() {
        val intent = SettingsActivity.createTermsOfUseIntent(applicationContext)
        // Started from the application context, not from this activity.
        applicationContext.startActivity(intent)
    }

    private fun openRegionPicker() {
        val mainActivity = this as MainActivity
        mainActivity.navController.navigate(R.id.region_picker)
    }

    private fun goHome() {
        // Finishes this activity and those below it in the task that share its affinity, then
        // starts ConsentPrivacyActivity; addFlags(0) adds no flags.
        finishAffinity()
        val newIntent = Intent(this, ConsentPrivacyActivity::class.java).addFlags(0)
        startActivity(newIntent)
    }

    private fun openWidgetPinRequest() {
        applicationContext.requestWidgetPin()
    }

    private fun openPushSettings() {
        SettingsActivity.start(applicationContext)
    }

    private fun startLogin(redirectUri: Uri?) {
        val loginIntent = AuthenticationService.createLoginIntent(context = this)
        // The redirect URI rides on the login intent, and the result comes back through
        // onActivityResult with request code 12.
        loginIntent.data = redirectUri
        this.startActivityForResult(loginIntent, 12)
    }

    private fun openPodcastPlayer(podcastId: String) {
        // The podcast is prepared without autoplay, in the player's default playback mode.
        val intent = MCDPGAudioIntentFactory.create().createPodcastIntent(
            uid = podcastId,
            autoPlay = false,
            playbackMode = MCDPGAudioPlayerPlaybackMode.getDefault()
        )
        startActivity(intent)
    }

    /**
     * Navigates to a menu destination, popping the back stack up to and including the graph's start destination.
     */
    private fun navigateTo(menuId: Int, args: Bundle?) {
        val mainActivity = this as MainActivity
        mainActivity.navController.navigate(
            menuId,
            args,
            navOptions {
                // With inclusive set, the start destination itself is also popped, so the menu
                // destination becomes the root of the back stack.
                popUpTo(mainActivity.navController.graph.findStartDestination().id) {
                    inclusive = true
                }
                launchSingleTop = true
                // Together these prevent a duplicate copy on top of the stack and skip restoring
                // any saved state of the target.
                restoreState = false
            }
        )
    }

    private fun createVideoOverlayAdProperties(
        adProperties: AdProperties,
    ): MCDPGAmaliaVideoOverlayAdProperties {
        // Arguments are positional, so their order must match the overlay ad properties
        // constructor.
        return MCDPGAmaliaVideoOverlayAdProperties(
            adProperties.cxsenseSeg,
            adProperties.cxsenseSegM,
            adProperties.advertisingId,
            adProperties.dmpId
        )
    }
}
