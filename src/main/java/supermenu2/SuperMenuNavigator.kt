package supermenu2

import android.net.Uri

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController

import app.analytics.Analytics2
import app.authentication.AuthenticationService
import app.base.DeepLinkHandler
import app.deeplink3.DeepLinkParser
import app.deeplink3.DeepLinkRoute
import com.pritefen.MainActivity
import com.pritefen.TabDestination
import com.pritefen.settings.SettingsActivity
import com.pritefen.supermenu.news.SectionNavigation

import be.pellatix.android.news.mobile7sur7.R

import com.dallania.module.network.model.CompositeBlockSubItems

import java.util.HashMap

import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode

/**
 * Handles navigation actions from the Super Menu.
 */
class SuperMenuNavigator(
    private val navController: NavController,
    private val activity: FragmentActivity?,
) {
    // --- Navigation actions ---

    /**
     * Open digital newspaper via deep link handler.
     * Sends "click_krant_open" analytics before navigating.
     */
    fun openDigitalNewspaper() {
        trackClick("Digitale krant")
        // Fire krant open event
        Analytics2.trackEvent("click_krant_open", HashMap<String, Any>())
        // Delegate to DeepLinkHandler
        val handler = activity as? DeepLinkHandler
        // Nothing opens when the activity is null or is not a DeepLinkHandler. Both analytics
        // events above have already been sent by then.
        if (handler != null) {
            val title = activity?.getString(R.string.digital_paper)
            handler.handleDeepLink(Uri.parse(""), title)
        }
    }

    /**
     * Open a news article via deep link, with analytics callback.
     * The callback reports the highlighted/new state and the title.
     */
    fun openArticle(
        uri: String,
        title: String,
        isNew: Boolean = false,
        highlighted: Boolean = false,
    ) {
        val handler = activity as? DeepLinkHandler
        // The callback ignores its own arguments. The event it sends is built from the
        // highlighted, isNew and title values captured here, and fires only when openNewsSection
        // invokes it.
        SectionNavigation.openLink(
            title,
            uri,
            false,
            handler,
            { _: String, _: String, _: Boolean ->
                Analytics2.trackNavigationClick(
                    hashMapOf(
                        "highlighted" to highlighted,
                        "new" to isNew,
                        "type" to "super_menu",
                        "text" to title,
                    ),
                )
            },
        )
    }

    /**
     * Open podcast episode player using deep link routing.
     * Sends podcast analytics before navigating.
     */
    fun openPodcastEpisode(
        uriString: String,
        title: String,
        position: Int,
    ) {
        // Returns without sending analytics if there is no activity or the uri does not parse to a
        // podcast player route. The event therefore only counts episodes that actually start.
        val appCompatAct = activity ?: return
        val route = DeepLinkParser().parse(uriString)
        if (route !is DeepLinkRoute.PodcastPlayer) return
        Analytics2.trackInteraction(
            hashMapOf(
                "category" to "menu",
                "label" to "Podcast",
                "title" to title,
                "position" to position,
            ),
        )
        val podcastIntent =
            MCDPGAudioIntentFactory.create().createPodcastIntent(
                route.id,
                false,
                MCDPGAudioPlayerPlaybackMode.default,
            )
        appCompatAct.startActivity(podcastIntent)
    }

    /** Navigate to the podcast screen. */
    fun openPodcast() {
        // The click is tracked after navigate. If navigate throws, for example on an action
        // unknown from the current destination, no event is sent.
        navController.navigate(R.id.action_super_menu_screen_to_podcast_screen)
        trackClick("podcast")
    }

    /** Navigate to the news world tab. */
    fun openNews() {
        (activity as? MainActivity)?.openScreen(TabDestination.NEWS, HashMap())
        // The tab-opening methods do nothing when the activity is not a MainActivity, but the
        // click is still tracked.
        trackClick("news_destination")
    }

    /** Navigate to the video tab. */
    fun openVideo() {
        (activity as? MainActivity)?.openScreen(TabDestination.VIDEO, HashMap())
        trackClick("video")
    }

    /** Navigate to the fun tab. */
    fun openFun() {
        (activity as? MainActivity)?.openScreen(TabDestination.FUN, HashMap())
        trackClick("fun")
    }

    /** Navigate to the region world tab. */
    fun openRegion() {
        (activity as? MainActivity)?.openScreen(TabDestination.REGION, HashMap())
        trackClick("region_destination")
    }

    /** Navigate to the user profile screen. */
    fun openProfile() {
        navController.navigate(R.id.user_profile)
        trackClick("profiel")
    }

    /**
     * Start the login flow.
     */
    fun openLogin() {
        val act = activity
        if (act != null) {
            AuthenticationService.startLoginActivity(act)
        }
        // The click is tracked even when there is no activity and no login flow was started.
        trackClick("inloggen")
    }

    /** Navigate to the read-later list (Leeslijst). */
    fun openReadLater() {
        navController.navigate(R.id.action_to_read_later_screen)
        trackTextClick("Leeslijst")
    }

    /** Navigate to the feedback form. */
    fun openFeedback() {
        navController.navigate(R.id.action_to_feedback_screen)
        trackTextClick("Feedback")
    }

    /** Navigate to the settings screen. */
    fun openSettings() {
        // With no activity, settings do not open, but the text click is still recorded.
        activity?.let { SettingsActivity.start(it) }
        trackTextClick("Instellingen")
    }

    /** Navigate to the customer service screen. */
    fun openCustomerService() {
        navController.navigate(R.id.action_to_customer_service_screen)
        trackTextClick("Klantenservice")
    }

    /** Navigate to the sections list (Meer button). */
    fun openSections(compositeBlockSubItems: List<CompositeBlockSubItems>) {
        // Here the click is tracked before navigating, so it is counted even if navigate fails.
        // The receiving screen must read the list under the same "SECTION_LIST_KEY" key.
        trackClick("more_button")
        navController.navigate(
            R.id.action_super_menu_screen_to_sections_list,
            bundleOf("SECTION_LIST_KEY" to compositeBlockSubItems),
        )
    }

    // --- Analytics ---

    /** Send analytics event for a click on a super menu item (tile click). */
    private fun trackClick(label: String) {
        // Tile clicks go out as a "clicks" event with the label under "super_menu". Text entries
        // use trackTextClick instead, so the two kinds are reported differently.
        Analytics2.trackEvent("clicks", hashMapOf("super_menu" to label))
    }

    /**
     * Send analytics event for a text item click.
     */
    private fun trackTextClick(text: String) {
        // Uses the same "type" value as the article callback in openArticle, so text entries and
        // articles land in one navigation-click stream.
        Analytics2.trackNavigationClick(
            hashMapOf(
                "type" to "super_menu",
                "text" to text,
            ),
        )
    }
}
