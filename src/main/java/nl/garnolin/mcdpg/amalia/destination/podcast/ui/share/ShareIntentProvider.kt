package nl.garnolin.mcdpg.amalia.destination.podcast.ui.share

import android.content.Intent

/**
 * Builds the plain-text send intent for a share request: the title as subject, the title and the
 * url as text.
 */
class ShareIntentProvider {
    suspend fun getShareIntent(request: ShareRequest): Intent =
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, request.title)
            putExtra(Intent.EXTRA_TEXT, "${request.title}\n${request.url}")
        }
}
