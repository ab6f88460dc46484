package app.deeplink

import android.net.Uri

/**
 * A link to open: the link itself, the page that referred to it and the title that the caller
 * knows for it.
 */
data class DeepLinkRequest(
    val deepLink: Uri?,
    val referrer: Uri? = null,
    val title: String? = null,
) {
    val uri: Uri? get() = deepLink

    /** The title, as DeepLinkProcessor takes it for a section or a web page. */
    val span: String? get() = title
}
