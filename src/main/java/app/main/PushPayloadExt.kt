package app.main

import app.deeplink.DeepLinkData
import com.pritefen.TabDestination
import com.pritefen.deeplink.PushPayload

/**
 * The link that an opened push message leads to: its article when it names one, else home. The
 * message's data become the link's extras, where DeepLinkData reads them.
 */
fun PushPayload.toDeepLinkData(): DeepLinkData = DeepLinkData(
    handleBottomNavigation = TabDestination.NO_CHANGES_NEEDED,
    deepLinkType = if (data["article_id"] != null) "HANDLE_ARTICLE_DETAIL" else "HANDLE_HOME",
    extrasKeys = HashMap(data),
)
