package app.base

import android.net.Uri
import com.pritefen.TabDestination

/**
 * Handles deep links and opens screens.
 */
interface DeepLinkHandler {

    fun handleDeepLink(uri: Uri, title: String? = null)

    /**
     * Opens the given tab destination, passing payload as string key-value pairs.
     */
    fun openScreen(index: TabDestination, payload: HashMap<String, String>)

}
