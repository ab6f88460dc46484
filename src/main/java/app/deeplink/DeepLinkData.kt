package app.deeplink

import android.net.Uri
import com.pritefen.TabDestination

/**
 * Where a link leads: the tab to show, the kind of screen (deepLinkType) and that screen's string
 * arguments, under the keys that DeepLinkProcessor writes and the screens read.
 */
data class DeepLinkData(
    val handleBottomNavigation: TabDestination,
    val deepLinkType: String,
    val extrasKeys: HashMap<String, String>,
) {
    val type: String get() = deepLinkType
    val destination: TabDestination get() = handleBottomNavigation
    val payload: HashMap<String, String> get() = extrasKeys
    val extras: HashMap<String, String> get() = extrasKeys

    val deepLink: String? get() = extrasKeys["deeplink_url"]

    /** The login redirect is stored under its type (HANDLE_LOGIN); other links under deeplink_url. */
    val uri: Uri? get() = (extrasKeys[deepLinkType] ?: deepLink)?.let(Uri::parse)

    val title: String? get() = extrasKeys["section_title"]
    val sectionName: String? get() = extrasKeys["section_key"]
    val articleId: String? get() = extrasKeys["article_id"]
    val dossierId: String? get() = extrasKeys["dossierId"]
    val videoId: String? get() = extrasKeys["videoId"]
    val podcastId: String? get() = extrasKeys["podcastPlayerId"]
}
